/*
 * Holds ResultKey's int action and compares, hashes and prints keys by that one value. Every int
 * is accepted, including zero and negatives.
 */
package pcc.cleancleaner.app.navigation;

abstract class $AutoValue_ResultKey extends ResultKey {

  private final int action;

  $AutoValue_ResultKey(
      int action) {
    this.action = action;
  }

  @Override
  public int getAction() {
    return action;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ResultKey) {
      ResultKey that = (ResultKey) o;
      return (this.action == that.getAction());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // For action 5 this gives 1000003 ^ 5 = 1000006; keys with equal actions always hash alike.
    h ^= this.action;
    return h;
  }

  @Override
  public String toString() {
    return "ResultKey{"
        + "action=" + action
        + "}";
  }

}
