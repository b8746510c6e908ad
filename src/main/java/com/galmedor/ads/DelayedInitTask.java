package com.galmedor.ads;

import android.content.Context;

import com.seldefen.gdr.AdSwitch;
import com.seldefen.gdr.ConfigHelper;

public class DelayedInitTask implements Runnable {
   public final Context context;

   public DelayedInitTask(Context context) {
      this.context = context;
   }

   @Override
   public void run() {
      if (!AdSwitch.isDisabled()) {
         try {
            ConfigHelper.init(this.context.getApplicationContext(), this.context.getPackageName());
            ConfigHelper.load(this.context);
         } catch (Throwable ignored) {
            // Initialization failures are ignored.
         }

      }
   }
}
