// Stand-in for CircleDialog's callback.ConfigText (com.mylhyl.circledialog 2.x): styles the
// message text of a CircleDialog.Builder.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.TextParams;

public abstract class ConfigText {
    public abstract void onConfig(TextParams params);
}
