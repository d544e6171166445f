/*
 * Navigation key that carries an integer action. Its fragment is a ResultFragment that receives
 * the action in its arguments under "action". AutoValue bases equality on the action, so two keys
 * with the same action count as the same stack entry.
 */
package pcc.cleancleaner.app.navigation;

import android.os.Bundle;

import com.google.auto.value.AutoValue;

import pcc.cleancleaner.app.fragment.ResultFragment;

@AutoValue
public abstract class ResultKey extends BaseKey {

    public static ResultKey createWithAction(int action) {
        return new AutoValue_ResultKey(action);
    }

    @Override
    protected BaseFragment createFragment() {
        ResultFragment fragment = new ResultFragment();
        Bundle args = new Bundle();
        args.putInt("action", getAction());
        fragment.setArguments(args);
        return fragment;
    }

    public abstract int getAction();
}
