package app.ads;

import java.util.Iterator;
import java.util.LinkedList;

// 参数匹配库
abstract class ArgumentMatcher {

	// 返回 0 表示 c1 更具体，1 表示 c2 更具体，2 表示无法区分
	static int compareSpecificity(Class[] c1, Class[] c2) {
		int n = c1.length;
		// A longer parameter list counts as more specific; only equal lengths reach the widening
		// tests.
		if (n > c2.length) return 0;
		if (c2.length > c1.length) return 1;
		int n1 = c1.length - 1;

		// c1ct：c1 的某个参数可拓宽为 c2 的；c2ct：c2 的某个参数可拓宽为 c1 的
		boolean c1ct = false;
		boolean c2ct = false;

		for (int i = 0; i < n; i++) if (c1[i] != c2[i]) {
			boolean lastArgument = i == n1;

			// Only the last position may fall back to component types, matching a varargs array.
			c2ct = c2ct || isWidenableArg(c2[i], c1[i], lastArgument);
			c1ct = c1ct || isWidenableArg(c1[i], c2[i], lastArgument);
		}
		// c1ct means some c2 type widens to c1's, so c1 is more general and c2 wins; widening in
		// both directions is a tie.
		if (c1ct) {
			return c2ct ? 2 : 1;
		} else if (c2ct) {
			return 0;
		}
		// 按位置给基本类型参数计分
		int score = 0;
		for (int i = 0; i < n; i++) {
			boolean lastArgument = i == n1;

			if (isTypeMatch(c1[i], lastArgument)) {
				score += 1 << i;
			}
			if (isTypeMatch(c2[i], lastArgument)) {
				score -= 1 << i;
			}
		}
		if (score > 0) {
			return 0;
		} else if (score < 0) {
			return 1;
		}
		return 2;
	}

	// 在候选中找出适用且最具体的一个，没有适用的返回 null，无法区分时抛出 AmbiguousMatchException
	final Object findMostSpecific(Object[] members, Class[] parameterTypes) {
		LinkedList candidates = new LinkedList();

		// 先确定候选集合
		for (Object member : members) {
			if (isApplicable(member, parameterTypes)) {
				candidates.add(member);
			}
		}
		// With exactly one applicable member no specificity check runs.
		if (candidates.isEmpty()) return null;
		else if (candidates.size() == 1) return candidates.getFirst();

		// 继续确定最匹配的候选
		LinkedList maximallySpecific = new LinkedList();

		for (Object candidate : candidates) {
			Class[] candidateParams = parameterTypesOf(candidate);
			boolean candidateRemoved = false;

			// 与已保留的候选逐个比较
			Iterator itr = maximallySpecific.iterator();
			while (!candidateRemoved && itr.hasNext()) {
				// Result 2 keeps both members, which ends in ambiguity unless a more specific
				// candidate later removes them.
				switch (compareSpecificity(candidateParams, parameterTypesOf(itr.next()))) {
					case 0:
						// 当前候选更具体，移除已保留的
						itr.remove();
						break;
					case 1:
						// 忽略，有更好的
						candidateRemoved = true;
				}
			}

			if (!candidateRemoved) {
				maximallySpecific.addLast(candidate);
			}
		}

		// Several candidates that no comparison separated throw rather than one being picked.
		if (maximallySpecific.size() > 1) {
			throw new AmbiguousMatchException();
		}
		return maximallySpecific.getFirst();
	}

	private static boolean isTypeMatch(Class c, boolean lastArgument) {
		if ((c != null)
		  && ((c.isPrimitive())
		  || (lastArgument && (c.getComponentType() != null) && c.getComponentType().isPrimitive()))) {
			return true;
		} else {
			return false;
		}
	}

	ArgumentMatcher() {}

	protected abstract Class[] parameterTypesOf(Object methodOrConstructor);

	protected abstract boolean matches(Object methodOrConstructor);

	// 判断给定的实参类型能否调用该方法或构造函数
	private boolean isApplicable(Object methodOrConstructor, Class[] parameterTypes) {
		boolean applicable = false;
		Class[] formalParameterTypes = parameterTypesOf(methodOrConstructor);
		if (formalParameterTypes.length == parameterTypes.length) {
			int n = parameterTypes.length;
			for (int i = 0; i < n; i++) {
				if (!(isAssignableArg(formalParameterTypes[i], parameterTypes[i], false))) {
					// A mismatch in the last slot gets a second try against the array's component
					// type.
					if ((i == (n - 1)) && (formalParameterTypes[i].isArray())) {
						applicable = isAssignableArg(formalParameterTypes[i], parameterTypes[i], true);
					}
					return applicable;
				}
			}
			applicable = true;
		} else if (matches(methodOrConstructor)) {
			if (formalParameterTypes.length > parameterTypes.length) {
				// Allowed only when exactly one trailing parameter is left unfilled; the arguments
				// given must still fit in order.
				if (formalParameterTypes.length - parameterTypes.length <= 1) {
					applicable = true;
					for (int i = 0; i < parameterTypes.length; i++) {
						if (!isAssignableArg(formalParameterTypes[i], parameterTypes[i], false)) {
							applicable = false;
							break;
						}
					}
				}
			} else if (formalParameterTypes.length > 0 && parameterTypes.length > 0) {
				for (int i = 0; i < formalParameterTypes.length - 1; i++) {
					if (!isAssignableArg(formalParameterTypes[i], parameterTypes[i], false)) {
						return false;
					}
				}
				Class varArgComponentType = formalParameterTypes[
											formalParameterTypes.length - 1
										].getComponentType();
				for (int i = formalParameterTypes.length - 1; i < parameterTypes.length; i++) {
					if (!isAssignableArg(varArgComponentType, parameterTypes[i], false)) {
						return false;
					}
				}
				applicable = true;
			}
		}
		return applicable;
	}

	private static boolean isAssignableArg(Class formal, Class parm, boolean varargs) {
		// Void.class stands for a null argument and is turned back into null here.
		return ReflectSignature.isAssignable(formal, (parm.equals(Void.class) ? null : parm), varargs);
	}

	private static boolean isWidenableArg(Class formal, Class parm, boolean varargs) {
		return ReflectSignature.isWidenable(formal, (parm.equals(Void.class) ? null : parm), varargs);
	}
}
