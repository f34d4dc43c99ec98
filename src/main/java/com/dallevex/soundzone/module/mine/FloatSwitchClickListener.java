/*
 * Handles taps on the float-window row. That row's switch is disabled, so this listener decides
 * the switch state. It reads the state the user is leaving. An off switch turns on at once. An on
 * switch records the user as a float user and asks for confirmation, and the dialog buttons then
 * keep it on or close it.
 */
package com.dallevex.soundzone.module.mine;

import android.util.Log;
import android.view.View;

import com.dallevex.soundzone.R;
import com.dallevex.soundzone.module.floatwindow.dialog.PermissionTipDialog;
import com.dallevex.soundzone.module.floatwindow.config.FloatSettings;
import com.dallevex.soundzone.util.FloatPermissionManager;

class FloatSwitchClickListener implements View.OnClickListener {
   final MineFragment fragment;

   FloatSwitchClickListener(MineFragment fragment) {
      this.fragment = fragment;
   }

   public void onClick(View v) {
      // This is the state before the tap, because the switch itself never takes input.
      boolean checked = this.fragment.floatSwitchItem.isSwitchChecked();
      Log.i("MineFragment", "onClick: checked = " + checked);
      // The old state is saved first. The off branch then overwrites it with true, and the on
      // branch keeps true until a dialog button runs.
      FloatSettings.setFloatOpen(checked);
      boolean hasPermission = FloatPermissionManager.getInstance().hasOverlayPermission(this.fragment.getActivity());
      if (!checked) {
         // Missing overlay permission only brings up a tip dialog. The switch still turns on
         // either way.
         if (!hasPermission) {
            PermissionTipDialog.newInstance().show(this.fragment.getActivity());
         }

         FloatSettings.setFloatOpen(true);
         this.fragment.floatSwitchItem.setSwitch(true);
      } else {
         FloatSettings.setFloatUser(true);
         // ask for confirmation before closing the float window
         new com.mylhyl.circledialog.CircleDialog.Builder(this.fragment.getActivity()).setPositive("确认", null).configText(new CloseDialogStyle(this)).setText(this.fragment.getString(R.string.float_close_tip)).setNegative("取消", new CancelCloseClickListener(this)).setPositive(this.fragment.getString(R.string.sure), new ConfirmCloseClickListener(this)).configText(new ConfirmDialogStyle(this)).configPositive(MineFragment.confirmButtonStyle).configNegative(MineFragment.cancelButtonStyle).show();
      }

   }
}
