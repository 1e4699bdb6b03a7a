/*
 * One Function1 class backs several ApiWrapper mapping steps: the selector chosen at construction
 * decides which function receives the argument, and the argument is cast to List, DTOModel,
 * Response or Unit to suit it. Selector 0 goes to the paged-list page mapper, 1 to 8 to ApiWrapper
 * helpers, and any other value, negatives included, reaches mapResponse, so a mismatched argument
 * surfaces as ClassCastException only when invoked.
 */
package no.midedex.api;

import http.Response;

import kotlin.Unit;

import java.util.List;

import no.midedex.api.dtoModels.DTOModel;

import kotlin.jvm.functions.Function1;

public final class ApiWrapperDispatcher implements Function1 {
   public final int selector;

   public ApiWrapperDispatcher(int selector) {
      this.selector = selector;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.selector) {
         case 0:
            return ApiWrapper$getListPaged$1$1.mapPage((List)value);
         case 1:
            return ApiWrapper.extractResponses((List)value);
         case 2:
            return ApiWrapper.mapListResult((List)value);
         case 3:
            return ApiWrapper.getResponseForGet((DTOModel)value);
         case 4:
            return ApiWrapper.postEmptyResponseOrNull((Response)value);
         case 5:
            return ApiWrapper.passThroughUnit((Unit)value);
         case 6:
            return ApiWrapper.identityHead((Response)value);
         case 7:
            return ApiWrapper.mapItemList((List)value);
         case 8:
            return ApiWrapper.mapModel((DTOModel)value);
         default:
            return ApiWrapper.mapResponse((Response)value);
      }
   }
}
