package com.I.d.b.paidplugins;

import com.intellij.ide.IdeBundle;
import com.lorvovel.ui.ActionHandler;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PaidPluginAction extends AbstractAction {
   private final ActionHandler dialog;
   private static final String messageKey;

   PaidPluginAction(long seed, ActionHandler dialog) {
      super(IdeBundle.message(messageKey, new Object[0]));
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      this.dialog.onAction();
   }

   static {
      char[] chars = "".toCharArray();
      int i = 0;

      // Decodes the bundle key in place with a rotating XOR key; the first character is always processed.
      // the packed table is not in the project: unpacking stops on empty data
      if (chars.length != 0) do {
         int key;
         switch(i % 7) {
            case 0:
               key = 40;
               break;
            case 1:
               key = 40;
               break;
            case 2:
               key = 35;
               break;
            case 3:
               key = 8;
               break;
            case 4:
               key = 66;
               break;
            case 5:
               key = 62;
               break;
            default:
               key = 3;
               break;
         }

         chars[i] = (char)(chars[i] ^ (20 ^ key));
         ++i;
      } while(i < chars.length);

      messageKey = new String(chars).intern();
   }
}
