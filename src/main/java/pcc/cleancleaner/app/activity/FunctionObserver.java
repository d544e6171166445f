/*
 * Wraps a Kotlin Function1 as a LiveData Observer: onChanged forwards each value to the function,
 * while equals and hashCode follow the wrapped function.
 */
package pcc.cleancleaner.app.activity;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {

   private final Function1 function;


   FunctionObserver(Function1 function) {
      Intrinsics.checkNotNullParameter(function, "function");
      this.function = function;
   }


   @Override
   public final boolean equals(Object other) {
      // Another Observer that is also a FunctionAdapter counts as equal when its delegate equals
      // this one's; anything else is unequal.
      return other instanceof Observer && other instanceof FunctionAdapter?Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate()):false;
   }


   @Override
   public final Function<?> getFunctionDelegate() {
      return this.function;
   }


   @Override
   public final int hashCode() {
      return this.getFunctionDelegate().hashCode();
   }

   @Override
   public final void onChanged(Object value) {
      this.function.invoke(value);
   }
}
