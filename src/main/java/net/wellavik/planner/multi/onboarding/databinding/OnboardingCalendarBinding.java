/*
 * Binds the calendar onboarding layout, whose root must be a LinearLayout, to typed fields.
 * inflate creates the layout unattached, optionally adds it to parent, and hands the new root to
 * bind. bind finds the button, calendar, card, title and subtitle in that order and throws a
 * NullPointerException naming the first absent id, so a returned binding has every field set.
 */
package net.wellavik.planner.multi.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;

import net.wellavik.planner.multi.onboarding.OnBoardingIds;
import net.wellavik.planner.multi.onboarding.OnboardingLayoutIds;

public final class OnboardingCalendarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final GPButton button;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final MaterialCardView calendarCard;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public OnboardingCalendarBinding(@NonNull LinearLayout root, @NonNull GPButton button,
      @NonNull CalendarView calendar, @NonNull MaterialCardView calendarCard,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.root = root;
    this.button = button;
    this.calendar = calendar;
    this.calendarCard = calendarCard;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static OnboardingCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, when given, only supplies layout
    // parameters for the new root.
    View root = inflater.inflate(OnboardingLayoutIds.calendar, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    // The freshly inflated root, not parent, is bound, so getRoot returns the layout's own
    // LinearLayout.
    return bind(root);
  }

  @NonNull
  public static OnboardingCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = OnBoardingIds.button;
      GPButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = OnBoardingIds.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = OnBoardingIds.calendarCard;
      MaterialCardView calendarCard = ViewBindings.findChildViewById(rootView, id);
      if (calendarCard == null) {
        break missingId;
      }

      id = OnBoardingIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = OnBoardingIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root fails here with
      // ClassCastException even after all five children were found.
      return new OnboardingCalendarBinding((LinearLayout) rootView, button, calendar, calendarCard,
          titleText, subtitleText);
    }
    // id still holds the lookup that broke out of the block, e.g. calendarCard when button and
    // calendar were found but the card was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
