/*
 * Shows a push prompt as a small window pinned to the bottom or centre of the screen, with its
 * data coming from a NotificationViewModel. onCreate first sets the data binding, then observes
 * the view model's state so each new NotificationState is written into the layout, then wires the
 * three buttons. Last, applyDisplayMode chooses between the plain bottom window and a styled one,
 * whose apply* methods all edit the shared binding. The primary button logs "success" and opens
 * MainActivity, while the later and close buttons log "ignore". Both paths finish the activity and
 * may cancel the notification named by the "notifyID" extra.
 */
package pcc.cleancleaner.app.activity;

import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import core.Analytics;

import core.AppHolder;

import databinding.ActivityBottomBinding;

import dimens.DimenUtils;

import display.DisplayUtils;

import events.EventLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.EventTracker;

import notification.NotificationState;
import notification.NotificationStyle;
import notification.NotificationStyle.BackgroundStyle;
import notification.NotificationStyle.ButtonStyle;
import notification.NotificationStyle.CornerStyle;
import notification.NotificationStyle.FontType;
import notification.NotificationStyle.Layout;
import notification.NotificationStyle.Placement;
import notification.NotificationStyle.TintColor;
import notification.PushExtras;
import notification.StyleProvider;

import viewmodel.NotificationViewModel;
import viewmodel.NotificationViewModelFactory;

import pcc.cleancleaner.app.R;

public final class BottomActivity extends AppCompatActivity {

   private ActivityBottomBinding binding;
   private NotificationViewModel viewModel;

   /**
    * Static accessor that lets the local StateObserver class reach the private binding field; it
    * returns null until onCreate assigns the field.
    */
   public static final ActivityBottomBinding getBinding(BottomActivity activity) {
      return activity.binding;
   }

   /**
    * Bottom and Center each set the window geometry and then replace the root background with a
    * placement-specific drawable; any other placement leaves both untouched. This must run before
    * applyCornerRadius and applyBackgroundTint, because both of them read the root background that
    * is set here.
    */
   private final void applyBackgroundForStyle(Placement placement) {
      switch(placement) {
      case Bottom:
         this.setupBottomWindow();
         ActivityBottomBinding current = this.binding;
         ActivityBottomBinding target = current;
         // Intrinsics throws UninitializedPropertyAccessException when binding is unset, so this
         // check, repeated before each binding use in the class, stops the method instead of
         // letting it continue with null.
         if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            target = null;
         }

         target.getRoot().setBackgroundResource(2131231152);
         break;
      case Center:
         this.setupCenterWindow();
         target = this.binding;
         if(target == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            target = null;
         }

         target.getRoot().setBackgroundResource(2131231009);
         break;
      default:
         break;
      }

   }

   /**
    * The style enum carries its own drawable resource id, which is placed directly on the primary
    * button.
    */
   private final void applyButtonBackground(BackgroundStyle style) {
      ActivityBottomBinding current = this.binding;
      ActivityBottomBinding target = current;
      if(current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         target = null;
      }

      target.primaryButton.setBackgroundResource(style.getResId());
   }

   /**
    * Reverse rewires the vertical connections between existing views inside contentLayout.
    * WithIcon swaps the later button for the close button, re-anchors one view and widens the
    * primary button's side padding. Any other layout keeps the constraints from the XML.
    */
   private final void applyButtonLayout(Layout layout) {
      switch(layout) {
      case Reverse:
         ConstraintSet constraintSet = new ConstraintSet();
         ActivityBottomBinding current = this.binding;
         ActivityBottomBinding target = current;
         if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            target = null;
         }

         // Cloning copies the layout's current constraints, so when applyTo runs only the
         // connections changed below differ from what is on screen.
         constraintSet.clone(target.contentLayout);
         Resources resources = this.getResources();
         Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
         // The paired connects below link views in both directions, which ConstraintLayout needs
         // to treat them as a vertical chain. Margins are given in dp and converted to pixels for
         // the current density.
         constraintSet.connect(2131362029, ConstraintSet.BOTTOM, 2131362009, ConstraintSet.BOTTOM, DimenUtils.dpToPx(24, resources));
         resources = this.getResources();
         Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
         constraintSet.connect(2131362029, ConstraintSet.TOP, 2131362259, ConstraintSet.BOTTOM, DimenUtils.dpToPx(16, resources));
         constraintSet.connect(2131362259, ConstraintSet.BOTTOM, 2131362029, ConstraintSet.TOP, 0);
         constraintSet.connect(2131362259, ConstraintSet.TOP, R.id.title, ConstraintSet.BOTTOM, 0);
         constraintSet.connect(R.id.title, ConstraintSet.BOTTOM, 2131362259, ConstraintSet.TOP);
         current = this.binding;
         target = current;
         if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            target = null;
         }

         // Nothing on screen changes until applyTo runs on the same layout that was cloned.
         constraintSet.applyTo(target.contentLayout);
         break;
      case WithIcon:
         current = this.binding;
         target = current;
         if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            target = null;
         }

         // The close button takes the place of the later button.
         View laterButton = target.laterButton;
         Intrinsics.checkNotNullExpressionValue(laterButton, "laterButton");
         laterButton.setVisibility(View.GONE);
         current = this.binding;
         target = current;
         if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            target = null;
         }

         View closeButton = target.closeButton;
         Intrinsics.checkNotNullExpressionValue(closeButton, "closeButton");
         closeButton.setVisibility(View.VISIBLE);
         constraintSet = new ConstraintSet();
         current = this.binding;
         target = current;
         if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            target = null;
         }

         constraintSet.clone(target.contentLayout);
         resources = this.getResources();
         Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
         constraintSet.connect(2131362029, ConstraintSet.BOTTOM, 2131362009, ConstraintSet.BOTTOM, DimenUtils.dpToPx(24, resources));
         // Clearing the start anchor and switching to WRAP_CONTENT makes the view's width follow
         // its content instead of its former start constraint.
         constraintSet.clear(2131362029, ConstraintSet.START);
         constraintSet.constrainWidth(2131362029, ConstraintSet.WRAP_CONTENT);
         current = this.binding;
         target = current;
         if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            target = null;
         }

         constraintSet.applyTo(target.contentLayout);
         resources = this.getResources();
         Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
         // 16dp becomes the left and right padding of the primary button, while its current top
         // and bottom padding are kept.
         int padding = DimenUtils.dpToPx(16, resources);
         current = this.binding;
         target = current;
         if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            target = null;
         }

         View button = target.primaryButton;
         Intrinsics.checkNotNullExpressionValue(button, "button");
         button.setPadding(padding, button.getPaddingTop(), padding, button.getPaddingBottom());
         break;
      default:
         break;
      }

   }

   /**
    * ContextCompat resolves the style's color resource to an ARGB int for the current theme before
    * it is set on the primary button.
    */
   private final void applyButtonTextColor(ButtonStyle style) {
      int color = ContextCompat.getColor(this, style.getTextColor());
      ActivityBottomBinding current = this.binding;
      ActivityBottomBinding target = current;
      if(current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         target = null;
      }

      target.primaryButton.setTextColor(color);
   }

   /**
    * Only CornerStyle.Default changes anything: it squares the root background's corners when that
    * background is a GradientDrawable, and it gives the later button a different drawable. Other
    * corner styles keep the radius of the drawable chosen by applyBackgroundForStyle.
    */
   private final void applyCornerRadius(CornerStyle style) {
      if(style == CornerStyle.Default) {
         ActivityBottomBinding current = this.binding;
         ActivityBottomBinding target = current;
         if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            target = null;
         }

         Drawable background = target.getRoot().getBackground();
         GradientDrawable gradient;
         if(background instanceof GradientDrawable) {
            gradient = (GradientDrawable)background;
         } else {
            gradient = null;
         }

         if(gradient != null) {
            gradient.setCornerRadius(0.0F);
         }

         target.laterButton.setBackgroundResource(2131231026);
      }

   }

   // The remote "bpd" flag chooses between the styled and the plain layout.
   private final void applyDisplayMode() {
      // A missing key falls back to "0", so the plain layout is the default. Only a parsed value
      // of exactly 1 selects the styled one; for example "1" is styled, while "0" or "2" is plain.
      Object value = Analytics.getInstance().getRemoteConfig().getValues().getOrDefault("bpd", "0");
      Intrinsics.checkNotNullExpressionValue(value, "getOrDefault(...)");
      if(Integer.parseInt((String)value) == 1) {
         this.showStyledNotification();
      } else {
         this.showBigTriggerPush();
      }

   }

   /**
    * The title color is taken from the text color of the ButtonStyle that the style gives for the
    * title.
    */
   private final void applyTitleColor(ButtonStyle style) {
      int colorRes = style.getTextColor();
      int color = ContextCompat.getColor(this, colorRes);
      ActivityBottomBinding current = this.binding;
      ActivityBottomBinding target = current;
      if(current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         target = null;
      }

      target.titleView.setTextColor(color);
   }

   /**
    * Bebas loads a bundled font resource, and Roboto uses the system default typeface. Other font
    * types keep the typeface from the layout.
    */
   private final void applyTypeface(FontType fontType) {
      ActivityBottomBinding current;
      ActivityBottomBinding target;
      switch(fontType) {
      case Bebas:
         current = this.binding;
         target = current;
         if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            target = null;
         }

         target.titleView.setTypeface(ResourcesCompat.getFont(this, 2131296256));
         break;
      case Roboto:
         current = this.binding;
         target = current;
         if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            target = null;
         }

         target.titleView.setTypeface(Typeface.DEFAULT);
         break;
      default:
         break;
      }

   }

   /**
    * The activity finishes first, then the notification is cancelled through the application
    * context from AppHolder. A missing extra yields -1 and is skipped; cancelling happens only on
    * API levels above 28. For example, notifyID 7 on API 29 is cancelled, but on API 28 it stays.
    */
   private final void finishAndCancelNotification() {
      this.finish();
      int notifyId = this.getIntent().getIntExtra("notifyID", -1);
      if(notifyId > 0 && Build.VERSION.SDK_INT > 28) {
         NotificationManagerCompat.from(AppHolder.getContext()).cancel(notifyId);
      }

   }

   /**
    * The log bundle is built from the launching intent's extras. push_type is forced to
    * "big_trigger" and click_btn is set to "ignore", then "push_click" is logged before the window
    * closes.
    */
   private final void onIgnoreClicked() {
      PushExtras extras = PushExtras.INSTANCE;
      Intent intent = this.getIntent();
      Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
      Bundle bundle = extras.extrasOf(intent);
      bundle.remove("push_type");
      bundle.putString("push_type", "big_trigger");
      bundle.putString("click_btn", "ignore");
      Analytics.getInstance().getEvents().logEvent("push_click", bundle);
      this.finishAndCancelNotification();
   }

   /**
    * The later and close buttons both route here to onIgnoreClicked, so either one logs an
    * identical "ignore" event; the clicked view is unused.
    */
   private static final void onLaterClick(BottomActivity activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.onIgnoreClicked();
   }

   private static final void onCloseClick(BottomActivity activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.onIgnoreClicked();
   }

   /**
    * The primary button is the only one that leads to MainActivity.
    */
   private static final void onPrimaryClick(BottomActivity activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.openMainActivity();
   }

   /**
    * Closes this window first, then opens MainActivity in a new task, clearing the activities
    * above it. All extras are forwarded with
    * push_type forced to "big_trigger", and the click is logged as "success".
    */
   private final void openMainActivity() {
      this.finishAndCancelNotification();
      Intent intent = new Intent(this, MainActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      // Every extra of the launching intent is copied, after which push_type is overwritten on the
      // new intent.
      intent.putExtras(this.getIntent());
      intent.removeExtra("push_type");
      intent.putExtra("push_type", "big_trigger");
      // The log bundle is taken from the new intent, so it already carries the forwarded extras
      // before click_btn is added.
      Bundle bundle = PushExtras.INSTANCE.extrasOf(intent);
      bundle.remove("push_type");
      bundle.putString("push_type", "big_trigger");
      bundle.putString("click_btn", "success");
      Analytics.getInstance().getEvents().logEvent("push_click", bundle);
      this.startActivity(intent);
   }

   /**
    * The animation view is started only for animated styles; otherwise it stays as the layout left
    * it.
    */
   private final void playAnimationIf(boolean animated) {
      if(animated) {
         ActivityBottomBinding current = this.binding;
         ActivityBottomBinding target = current;
         if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            target = null;
         }

         target.animationView.playAnimation();
      }

   }

   /**
    * The current window attributes are fetched, changed and written back. setFlags uses
    * FLAG_NOT_TOUCH_MODAL as both value and mask, so only that bit changes.
    */
   private final void setupBottomWindow() {
      WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
      // The window spans the full width and wraps its height. Touches outside the window pass to
      // whatever lies behind it.
      attributes.gravity = Gravity.BOTTOM;
      this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      this.getWindow().setAttributes(attributes);
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
   }

   /**
    * Same sequence as setupBottomWindow, but centred and narrower than the screen.
    */
   private final void setupCenterWindow() {
      WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
      // The width is the screen width minus 16dp shared by both sides. For example, if dp(16)
      // gives 48 on a 1080px-wide screen, the window is 1032px wide with 24px on each side.
      attributes.gravity = Gravity.CENTER;
      int screenWidth = DisplayUtils.getScreenWidth(this);
      int margin = DisplayUtils.dpToPx(16);
      this.getWindow().setLayout(screenWidth - margin, ViewGroup.LayoutParams.WRAP_CONTENT);
      this.getWindow().setAttributes(attributes);
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
   }

   /**
    * Plain mode logs "push_show" without a style_id and positions the window at the bottom.
    * Background, colors, fonts and constraints stay as the XML defines them.
    */
   private final void showBigTriggerPush() {
      EventLogger events = Analytics.getInstance().getEvents();
      PushExtras extras = PushExtras.INSTANCE;
      Intent intent = this.getIntent();
      Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
      Bundle bundle = extras.extrasOf(intent);
      bundle.putString("push_type", "big_trigger");
      Unit unit = Unit.INSTANCE;
      events.logEvent("push_show", bundle);
      this.setupBottomWindow();
   }

   /**
    * The order of steps matters: applyBackgroundForStyle installs the root drawable that
    * applyCornerRadius and applyBackgroundTint then change. The style's string form is logged
    * under the "NotificationStyle" tag, and "push_show" carries the style_id so each show can be
    * traced to its style.
    */
   private final void showStyledNotification() {
      NotificationStyle style = StyleProvider.INSTANCE.current();
      EventTracker.INSTANCE.forTag("NotificationStyle").log(style.toString());
      this.applyBackgroundForStyle(style.getPlacement());
      this.applyCornerRadius(style.getCornerStyle());
      this.applyBackgroundTint(style.getTintColor());
      this.applyTypeface(style.getFontType());
      this.applyTitleColor(style.getTitleStyle());
      this.applyButtonLayout(style.getLayout());
      this.applyButtonBackground(style.getBackground());
      this.applyButtonTextColor(style.getButtonStyle());
      this.playAnimationIf(style.isAnimated());
      EventLogger events = Analytics.getInstance().getEvents();
      PushExtras extras = PushExtras.INSTANCE;
      Intent intent = this.getIntent();
      Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
      Bundle bundle = extras.extrasOf(intent);
      bundle.putString("push_type", "big_trigger");
      bundle.putString("style_id", style.getStyleId());
      Unit unit = Unit.INSTANCE;
      events.logEvent("push_show", bundle);
   }

   /**
    * Only a GradientDrawable root background is tinted; any other drawable type returns early and
    * is left as is.
    */
   private final void applyBackgroundTint(TintColor tint) {
      ActivityBottomBinding current = this.binding;
      ActivityBottomBinding target = current;
      if(current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         target = null;
      }

      Drawable background = target.getRoot().getBackground();
      GradientDrawable gradient;
      if(background instanceof GradientDrawable) {
         gradient = (GradientDrawable)background;
      } else {
         gradient = null;
      }

      if(gradient == null) {
         return;
      }

      gradient.setTint(ContextCompat.getColor(this, tint.getResId()));
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Data binding inflates the layout, makes it the content view and returns the generated
      // binding, which is cast to the concrete type.
      ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, 2131558450);
      Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(...)");
      ActivityBottomBinding bottomBinding = (ActivityBottomBinding)contentBinding;
      this.binding = bottomBinding;
      ActivityBottomBinding closeBinding = null;
      if(bottomBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         bottomBinding = null;
      }

      // A lifecycle owner is needed so that LiveData bound in the layout XML updates only while
      // this activity is active.
      bottomBinding.setLifecycleOwner(this);
      Application application = this.getApplication();
      Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
      Intent intent = this.getIntent();
      Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
      // The factory receives the application and the launching intent. ViewModelProvider, scoped
      // to this activity, returns the same model across configuration changes.
      NotificationViewModelFactory factory = new NotificationViewModelFactory(application, intent);
      NotificationViewModel model = new ViewModelProvider(this, factory).get(NotificationViewModel.class);
      this.viewModel = model;
      if(model == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         model = null;
      }

      LiveData state = model.getState();

      // Pushes every new state into the layout.
      final class StateObserver extends Lambda implements Function1 {

         StateObserver() {
            super(1);
         }

         public final void onStateChanged(NotificationState newState) {
            ViewDataBinding current = BottomActivity.getBinding(BottomActivity.this);
            ViewDataBinding target = null;
            if(current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               current = null;
            }

            // The state goes into the binding variable with id 1. executePendingBindings then
            // applies it at once instead of waiting for the next frame.
            current.setVariable(1, newState);
            ViewDataBinding latest = BottomActivity.getBinding(BottomActivity.this);
            if(latest == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
               target = latest;
            }

            target.executePendingBindings();
         }

         @Override
         public Object invoke(Object value) {
            this.onStateChanged((NotificationState)value);
            return Unit.INSTANCE;
         }
      }

      StateObserver observer = new StateObserver();
      // Observing with this activity as owner means updates arrive only while it is at least
      // started, and the observer is removed when it is destroyed.
      state.observe(this, new FunctionObserver(observer));
      ActivityBottomBinding current = this.binding;
      ActivityBottomBinding target = current;
      if(current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         target = null;
      }

      target.primaryButton.setOnClickListener(view -> onPrimaryClick(this, view));
      current = this.binding;
      target = current;
      if(current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         target = null;
      }

      target.laterButton.setOnClickListener(view -> onLaterClick(this, view));
      current = this.binding;
      if(current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      } else {
         closeBinding = current;
      }

      closeBinding.closeButton.setOnClickListener(view -> onCloseClick(this, view));
      // Runs last, so the binding, observer and click listeners already exist when either display
      // mode changes the window and logs the show.
      this.applyDisplayMode();
   }

   // The back key is ignored; other keys go to the default handling.
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      boolean handled = false;
      // Back returns false without reaching the default handler. An UnsupportedOperationException
      // from the default handling is recorded in Crashlytics, and the key is then reported as
      // unhandled.
      if(keyCode != KeyEvent.KEYCODE_BACK) {
         try {
            handled = super.onKeyDown(keyCode, event);
         } catch (UnsupportedOperationException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
         }
      }

      return handled;
   }
}
