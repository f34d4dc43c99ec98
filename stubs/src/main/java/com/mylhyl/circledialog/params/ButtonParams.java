// Stand-in for CircleDialog's params.ButtonParams (com.mylhyl.circledialog 2.x): how one dialog
// button looks.
package com.mylhyl.circledialog.params;

public class ButtonParams {
    /** Text size in px. */
    public int textSize = 42;
    public int textColor = 0xff007aff;
    public String text = "";
}
