// Stand-in for RadioGroupErrorSupport (package com.ab.radiogroupes), which no registry here serves:
// a RadioGroup that can show an error. The error is shown the way a TextView shows one, on the
// group's last RadioButton (its error icon and popup); setError(null) clears it.
package com.ab.radiogroupes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class RadioGroupErrorSupport extends RadioGroup {
  private RadioButton errorButton;

  public RadioGroupErrorSupport(Context context) {
    super(context);
  }

  public RadioGroupErrorSupport(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setError(CharSequence error) {
    if (errorButton != null) {
      errorButton.setError(null);
      errorButton = null;
    }
    if (error == null) {
      return;
    }
    for (int i = getChildCount() - 1; i >= 0; i--) {
      View child = getChildAt(i);
      if (child instanceof RadioButton) {
        errorButton = (RadioButton) child;
        errorButton.setError(error);
        return;
      }
    }
  }
}
