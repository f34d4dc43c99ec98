// Stand-in for CircleDialog's callback.ConfigButton (com.mylhyl.circledialog 2.x): styles a button
// of a CircleDialog.Builder.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ButtonParams;

public abstract class ConfigButton {
    public abstract void onConfig(ButtonParams params);
}
