package app.wire;

/**
 * Holds one interval, which stays null when setInterval is not called before build.
 */
public final class Bundle2 {
  private static final Bundle2 DEFAULT = builder().build();

  private final Interval interval;

  Bundle2(Interval interval) {
    this.interval = interval;
  }

  public static Builder builder() {
    return new Builder();
  }

  @g4.d_2(tag = 1)
  public Interval getInterval() {
    return interval;
  }

  public static final class Builder {
    private Interval interval = null;

    Builder() {
    }


    public Bundle2 build() {
      return new Bundle2(interval);
    }

    public Builder setInterval(Interval interval) {
      this.interval = interval;
      return this;
    }
  }
}
