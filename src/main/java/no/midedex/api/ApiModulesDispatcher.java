/*
 * One Function2 class serves many dependency provider definitions: the selector fixed at
 * construction picks which ApiModulesKt provider to call, and each invoke casts its two arguments
 * to a Scope and a DefinitionContext and passes them straight through. Selectors 0 to 28 each map
 * to their own provider, such as API clients, their wrappers, HTTP clients and interceptors. The
 * object returned is whatever that provider builds, so a caller must know which selector it
 * created in order to use the result.
 */
package no.midedex.api;

import kotlin.jvm.functions.Function2;

import parameters.DefinitionContext;

import scope.Scope;

public final class ApiModulesDispatcher implements Function2 {
   public final int selector;

   public ApiModulesDispatcher(int selector) {
      this.selector = selector;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      int selector = this.selector;
      // Both casts run before the switch, so an argument of the wrong type throws
      // ClassCastException for every selector, the default included.
      Scope scope = (Scope)first;
      DefinitionContext context = (DefinitionContext)second;
      switch (selector) {
         case 0:
            return ApiModulesKt.provideContentSearchApi(scope, context);
         case 1:
            return ApiModulesKt.provideContentSearchApiWrapper(scope, context);
         case 2:
            return ApiModulesKt.providePlainOkHttpClient(scope, context);
         case 3:
            return ApiModulesKt.providePrestartInfoApiWrapper(scope, context);
         case 4:
            return ApiModulesKt.provideTitleApi(scope, context);
         case 5:
            return ApiModulesKt.provideTitleApiWrapper(scope, context);
         case 6:
            return ApiModulesKt.provideProfilePinApi(scope, context);
         case 7:
            return ApiModulesKt.provideProfilePinApiWrapper(scope, context);
         case 8:
            return ApiModulesKt.provideTvodApi(scope, context);
         case 9:
            return ApiModulesKt.provideTvodApiWrapper(scope, context);
         case 10:
            return ApiModulesKt.provideHttpClientBuilder(scope, context);
         case 11:
            return ApiModulesKt.provideViaplayAppHoppingApi(scope, context);
         case 12:
            return ApiModulesKt.provideViaplayApiWrapper(scope, context);
         case 13:
            return ApiModulesKt.provideTimeApi(scope, context);
         case 14:
            return ApiModulesKt.provideAuthorizedOkHttpClient(scope, context);
         case 15:
            return ApiModulesKt.provideClockUtil(scope, context);
         case 16:
            return ApiModulesKt.provideInAppMessageApi(scope, context);
         case 17:
            return ApiModulesKt.provideInAppMessageApiWrapper(scope, context);
         case 18:
            return ApiModulesKt.providePrimaryGatewayApi(scope, context);
         case 19:
            return ApiModulesKt.providePrimaryGatewayApiWrapper(scope, context);
         case 20:
            return ApiModulesKt.provideStreamingGatewayApi(scope, context);
         case 21:
            return ApiModulesKt.provideClientApi(scope, context);
         case 22:
            return ApiModulesKt.provideStreamingGatewayApiWrapper(scope, context);
         case 23:
            return ApiModulesKt.provideUserAppDataRepository(scope, context);
         case 24:
            return ApiModulesKt.provideStreamingSessionInterceptor(scope, context);
         case 25:
            return ApiModulesKt.provideInstallationIdProvider(scope, context);
         case 26:
            return ApiModulesKt.provideConnectivityManager(scope, context);
         case 27:
            return ApiModulesKt.provideConnectivityInterceptor(scope, context);
         case 28:
            return ApiModulesKt.provideAbsoluteApiWrapper(scope, context);
         // The default covers selector 29 and any value outside 0 to 28, negatives included, so an
         // unexpected selector yields the app session id provider instead of an error.
         default:
            return ApiModulesKt.provideAppSessionIdProvider(scope, context);
      }
   }
}
