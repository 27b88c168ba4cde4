package app.wire;

/**
 * Start and end are stored as given and both default to 0; build does not check that start is at
 * most end.
 */
public final class Interval {
  private static final Interval DEFAULT = builder().build();

  private final long start;

  private final long end;

  Interval(long start, long end) {
    this.start = start;
    this.end = end;
  }

  public static Builder builder() {
    return new Builder();
  }

  @g4.d_2(tag = 1)
  public long getStart() {
    return start;
  }

  @g4.d_2(tag = 2)
  public long getEnd() {
    return end;
  }

  public static final class Builder {
    private long start = 0L;
    private long end = 0L;

    Builder() {
    }


    public Interval build() {
      return new Interval(start, end);
    }

    public Builder setStart(long start) {
      this.start = start;
      return this;
    }

    public Builder setEnd(long end) {
      this.end = end;
      return this;
    }
  }
}
