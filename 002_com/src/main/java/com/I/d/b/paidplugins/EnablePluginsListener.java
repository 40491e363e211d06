package com.I.d.b.paidplugins;

import com.I.d.b.licensing.AccountInstance;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.openapi.application.ex.ApplicationManagerEx;
import com.intellij.ui.components.JBCheckBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

class EnablePluginsListener implements ActionListener {
   final List disabledPaidPlugins;
   final ArrayList checkBoxes;
   final PluginChooserPanel panel;

   EnablePluginsListener(PluginChooserPanel panel, List disabledPaidPlugins, ArrayList checkBoxes) {
      super();
      this.panel = panel;
      this.disabledPaidPlugins = disabledPaidPlugins;
      this.checkBoxes = checkBoxes;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      try {
         boolean restart = false;
         long seed = 9644471867044L;
         AccountInstance[] accounts = ContextHolder.getAccounts();

         for(int i = 0; i < ((Integer)invokeUnwrapped(this.disabledPaidPlugins, ReflectionHelper.noArgs(), ReflectionHelper.findMethod(-2958855479457022489L, seed))).intValue(); ++i) {
            boolean isEnabled = ((JBCheckBox)invokeUnwrapped(this.checkBoxes, ReflectionHelper.argsOf(i), ReflectionHelper.findMethod(-2969189626209859042L, seed))).isSelected();
            // With accounts present, only the first check box decides about the restart and nothing is enabled.
            if(accounts != null) {
               restart = isEnabled;
               break;
            }

            if(isEnabled) {
               PluginManager manager = PluginManager.getInstance();
               manager.enablePlugin(((IdeaPluginDescriptor)invokeUnwrapped(this.disabledPaidPlugins, ReflectionHelper.argsOf(i), ReflectionHelper.findMethod(-2958766637464576636L, seed))).getPluginId());
               restart = true;
            }
         }

         if(restart) {
            ApplicationManagerEx.getApplicationEx().restart(true);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Invokes the method and rethrows whatever the invoked method itself threw.
   private static Object invokeUnwrapped(Object target, Object[] args, Method method) throws Throwable {
      try {
         return method.invoke(target, args);
      } catch (InvocationTargetException ex) {
         throw ex.getTargetException();
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
