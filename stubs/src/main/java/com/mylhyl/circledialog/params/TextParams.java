// Stand-in for CircleDialog's params.TextParams (com.mylhyl.circledialog 2.x): how the message
// text of a dialog looks.
package com.mylhyl.circledialog.params;

public class TextParams {
    /** Left, top, right, bottom padding in px. */
    public int[] padding = {50, 50, 50, 50};
    /** Text size in px. */
    public int textSize = 42;
    public int textColor = 0xff333333;
    public String text = "";
}
