/*
 * Deep-copies loosely typed values, turning maps into fresh HashMaps and collections and arrays
 * into fresh ArrayLists while passing listed scalar types through unchanged. copyValue dispatches
 * on type and recurses through copyMap and itself with a growing depth, and ContainerMode decides
 * whether every new container is wrapped as unmodifiable. Any other type, or nesting past depth
 * 256, throws CloneFailedException.
 */
package app.work;

import com.adobe.marketing.mobile.util.CloneFailedException;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public abstract class ObjectCloner {
   /**
    * Membership is checked against the exact runtime class, so a subclass of BigDecimal or
    * BigInteger does not match and is rejected as unsupported.
    */
   public static final HashSet<Class<?>> SUPPORTED_TYPES;

   static {
      HashSet types = new HashSet();
      SUPPORTED_TYPES = (HashSet<Class<?>>)types;
      types.add(Boolean.class);
      types.add(Byte.class);
      types.add(Short.class);
      types.add(Integer.class);
      types.add(Long.class);
      types.add(Float.class);
      types.add(Double.class);
      types.add(BigDecimal.class);
      types.add(BigInteger.class);
      types.add(Character.class);
      types.add(String.class);
      types.add(UUID.class);
   }

   /**
    * Returns the same map only if every key is a String, otherwise null; an empty map passes
    * because the loop never runs.
    */
   public static Map checkStringKeys(Map map) {
      if (map == null) {
         return null;
      }

      for (Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
         if (!(entry.getKey() instanceof String)) {
            return null;
         }
      }

      return map;
   }

   public static Map copyMap(Map map, ContainerMode mode, int depth) {
      if (map == null) {
         return null;
      }

      HashMap copy = new HashMap();
      for (Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
         Object key = entry.getKey();
         // Entries with null or non-String keys are left out of the copy instead of failing it.
         if (key != null && key instanceof String) {
            Object value = copyValue(entry.getValue(), mode, depth + 1);
            copy.put(key.toString(), value);
         }
      }

      return mode == ContainerMode.ImmutableContainer ? Collections.unmodifiableMap(copy) : copy;
   }

   public static Object copyValue(Object value, ContainerMode mode, int depth) {
      try {
         if (value == null) {
            return null;
         }

         // Guards against cyclic or too deeply nested structures
         if (depth > 256) {
            throw new CloneFailedException("Max depth reached");
         }

         if (SUPPORTED_TYPES.contains(value.getClass())) {
            return value;
         }

         if (value instanceof Map) {
            // The map keeps its own depth here and copyMap adds one for its values, so a map at
            // depth 0 copies its values at depth 1 and a value first reached at depth 257 throws.
            return copyMap((Map)value, mode, depth);
         }

         if (value instanceof Collection) {
            ArrayList list = new ArrayList();
            for (Object item : (Collection)value) {
               list.add(copyValue(item, mode, depth + 1));
            }

            return mode == ContainerMode.ImmutableContainer ? Collections.unmodifiableList(list) : list;
         }

         // Reaching this point means the value is neither scalar, map nor collection; arrays,
         // including primitive arrays whose elements Array.get boxes, become lists below.
         if (!value.getClass().isArray()) {
            throw new CloneFailedException("Object is of unsupported type");
         }

         ArrayList list = new ArrayList();
         int length = Array.getLength(value);
         for (int index = 0; index < length; ++index) {
            list.add(copyValue(Array.get(value, index), mode, depth + 1));
         }

         return mode == ContainerMode.ImmutableContainer ? Collections.unmodifiableList(list) : list;
      } catch (Throwable thrown) {
         // Every failure, including the CloneFailedException thrown above, is rethrown as the same
         // object through rethrow, so the method needs no throws clause.
         throw rethrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
