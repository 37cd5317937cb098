/*
 * Adds one throwable to another's suppressed list through reflection. The nested holder looks up
 * Throwable's public addSuppressed(Throwable) and getSuppressed methods once, when its fields are
 * first read. addSuppressed then calls the cached method and does nothing if no match was found.
 * Any failure is thrown again as the same object, neither wrapped nor declared. createStrategy
 * returns a new JvmThrowableStrategy on each call.
 */
package app.errors;

import kotlin.collections.ArraysKt;

import app.strategy.JvmThrowableStrategy;
import app.strategy.ThrowableStrategy;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public class ThrowableHelper {

	/**
	 * Its static initializer runs when a field is first read, so the scan runs once and both
	 * results are shared by every caller.
	 */
	private static final class ThrowableMethods {
		public static final ThrowableMethods INSTANCE = new ThrowableMethods();
		public static final Method addSuppressedMethod;
		public static final Method getSuppressedMethod;

		static {
			// getMethods lists only public methods, inherited ones included, so the search covers
			// Throwable's public API.
			Method[] throwableMethods = Throwable.class.getMethods();
			Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
			int length = throwableMethods.length;
			Method method = null;
			Method addSuppressed = null;
			int i = 0;
			while (true) {
				if (i >= length) {
					break;
				}
				Method it = throwableMethods[i];
				// Takes the first addSuppressed whose parameter list is exactly one Throwable.
				// singleOrNull gives null for zero or several parameters, so no other overload
				// matches. The field stays null if nothing matches.
				if (Intrinsics.areEqual(it.getName(), "addSuppressed")) {
					Class<?>[] parameterTypes = it.getParameterTypes();
					Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
					if (Intrinsics.areEqual(ArraysKt.singleOrNull(parameterTypes), Throwable.class)) {
						addSuppressed = it;
						break;
					}
				}
				i++;
			}
			addSuppressedMethod = addSuppressed;
			Method[] methods = throwableMethods;
			int length2 = methods.length;
			int i2 = 0;
			while (true) {
				if (i2 >= length2) {
					break;
				}
				Method it2 = methods[i2];
				// Matches on the name alone and keeps the first hit, without checking parameters;
				// null if absent.
				if (Intrinsics.areEqual(it2.getName(), "getSuppressed")) {
					method = it2;
					break;
				}
				i2++;
			}
			getSuppressedMethod = method;
		}
	}

	/**
	 * Null arguments are caught inside the try and thrown on as they are. An exception from the
	 * invoked method arrives wrapped in InvocationTargetException, and that wrapper is what
	 * rethrow throws.
	 */
	public void addSuppressed(Throwable cause, Throwable exception) {
		try {
			Intrinsics.checkNotNullParameter(cause, "cause");
			Intrinsics.checkNotNullParameter(exception, "exception");
			Method method = ThrowableMethods.addSuppressedMethod;
			if (method != null) {
				method.invoke(cause, exception);
			}
		} catch (Throwable th) {
			throw rethrow(th);
		}
	}

	public ThrowableStrategy createStrategy() {
		return new JvmThrowableStrategy();
	}

	/**
	 * The cast to T is unchecked and erased at run time, so any Throwable, checked ones included,
	 * leaves here unchanged. The method never returns; its RuntimeException return type only lets
	 * callers write "throw rethrow(th)".
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		//noinspection unchecked
		throw (T)thrown;
	}
}
