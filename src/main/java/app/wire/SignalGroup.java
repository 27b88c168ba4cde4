package app.wire;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * name defaults to "" and entries to an empty list when their setters are not called.
 */
public final class SignalGroup {
  private static final SignalGroup DEFAULT = builder().build();

  private final String name;

  private final List<SignalEntry> entries;

  SignalGroup(String name, List<SignalEntry> entries) {
    this.name = name;
    this.entries = entries;
  }

  public static Builder builder() {
    return new Builder();
  }

  @g4.d_2(tag = 2)
  public List<SignalEntry> getEntries() {
    return entries;
  }

  @g4.d_2(tag = 1)
  public String getName() {
    return name;
  }

  public static final class Builder {
    private String name = "";
    private List<SignalEntry> entries = new ArrayList<>();

    Builder() {
    }


    public SignalGroup build() {
      return new SignalGroup(name, Collections.unmodifiableList(entries));
    }

    /**
     * The caller's list is kept as is, so later changes to it show through built groups. Passing
     * null makes build throw NullPointerException.
     */
    public Builder setEntries(List<SignalEntry> entries) {
      this.entries = entries;
      return this;
    }

    public Builder setName(String name) {
      this.name = name;
      return this;
    }
  }
}
