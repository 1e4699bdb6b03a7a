/*
 * Second provider dispatcher in the same style: the stored selector picks an ApiModulesKt
 * provider, with 0 to 5 reaching the client wrapper, content layout, channel and my-list
 * providers. Any other value, negative or above 5, falls to the my-list wrapper provider, and both
 * arguments are cast to Scope and DefinitionContext before the switch.
 */
package no.midedex.api;

import kotlin.jvm.functions.Function2;

import parameters.DefinitionContext;

import scope.Scope;

public final class ApiModulesSecondaryDispatcher implements Function2 {
   public final int selector;

   public ApiModulesSecondaryDispatcher(int selector) {
      this.selector = selector;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      int selector = this.selector;
      Scope scope = (Scope)first;
      DefinitionContext context = (DefinitionContext)second;
      switch (selector) {
         case 0:
            return ApiModulesKt.provideClientApiWrapper(scope, context);
         case 1:
            return ApiModulesKt.provideContentLayoutApi(scope, context);
         case 2:
            return ApiModulesKt.provideContentLayoutApiWrapper(scope, context);
         case 3:
            return ApiModulesKt.provideChannelApi(scope, context);
         case 4:
            return ApiModulesKt.provideChannelApiWrapper(scope, context);
         case 5:
            return ApiModulesKt.provideMyListApi(scope, context);
         default:
            return ApiModulesKt.provideMyListApiWrapper(scope, context);
      }
   }
}
