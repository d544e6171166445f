/*
 * Holds EnergyActionKey's single mode string and gives it value equality, hashing and a readable
 * string. A null mode is rejected at construction.
 */
package pcc.cleancleaner.app.navigation;

abstract class $AutoValue_EnergyActionKey extends EnergyActionKey {

  private final String mode;

  $AutoValue_EnergyActionKey(
      String mode) {
    if (mode == null) {
      throw new NullPointerException("Null mode");
    }
    this.mode = mode;
  }

  @Override
  public String getMode() {
    return mode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EnergyActionKey) {
      EnergyActionKey that = (EnergyActionKey) o;
      // Keys are equal when the mode strings are equal; any EnergyActionKey subclass can match.
      return (this.mode.equals(that.getMode()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For a mode whose String hash is m the result is 1000003 ^ m.
    int h = 1;
    h *= 1000003;
    h ^= this.mode.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "EnergyActionKey{"
        + "mode=" + mode
        + "}";
  }

}
