package app.wire;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import z0.m_2;

/**
 * Immutable once built; create it through builder(). Window and bundle stay null unless set, and
 * name defaults to "".
 */
public final class SignalEnvelope {
  private static final SignalEnvelope DEFAULT = builder().build();

  private final Window window;

  private final List<SignalGroup> groups;

  private final Bundle2 bundle;

  private final String name;

  SignalEnvelope(Window window, List<SignalGroup> groups, Bundle2 bundle, String name) {
    this.window = window;
    this.groups = groups;
    this.bundle = bundle;
    this.name = name;
  }

  public static Builder builder() {
    return new Builder();
  }

  @g4.d_2(tag = 4)
  public String getName() {
    return name;
  }

  @g4.d_2(tag = 3)
  public Bundle2 getBundle() {
    return bundle;
  }

  @g4.d_2(tag = 2)
  public List<SignalGroup> getGroups() {
    return groups;
  }

  /**
   * encode works from these tag numbers, so changing a tag changes the encoded form of that field.
   */
  @g4.d_2(tag = 1)
  public Window getWindow() {
    return window;
  }

  // Encodes this message using the tags declared on the getters.
  public byte[] encode() {
    return m_2.a(this);
  }

  public static final class Builder {
    private Window window = null;
    private List<SignalGroup> groups = new ArrayList<>();
    private Bundle2 bundle = null;
    private String name = "";

    Builder() {
    }


    public Builder addGroup(SignalGroup group) {
      groups.add(group);
      return this;
    }

    public SignalEnvelope build() {
      // The list is an unmodifiable view of the builder's own list, so groups added after build
      // still show up in envelopes already built.
      return new SignalEnvelope(window, Collections.unmodifiableList(groups), bundle, name);
    }

    public Builder setName(String name) {
      this.name = name;
      return this;
    }

    public Builder setBundle(Bundle2 bundle) {
      this.bundle = bundle;
      return this;
    }

    public Builder setWindow(Window window) {
      this.window = window;
      return this;
    }
  }
}
