package app.ads;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

// 反射签名，可以通过它寻找签名指定的方法或构造函数
public final class ReflectSignature {
	// 以下是一些静态辅助代码
	private static final Map PRIMITIVE_TO_WRAPPER = new HashMap(13);
	static {
		// 初始化基元类型包装表
		PRIMITIVE_TO_WRAPPER.put(Boolean.TYPE, Boolean.class);
		PRIMITIVE_TO_WRAPPER.put(Byte.TYPE, Byte.class);
		PRIMITIVE_TO_WRAPPER.put(Character.TYPE, Character.class);
		PRIMITIVE_TO_WRAPPER.put(Double.TYPE, Double.class);
		PRIMITIVE_TO_WRAPPER.put(Float.TYPE, Float.class);
		PRIMITIVE_TO_WRAPPER.put(Integer.TYPE, Integer.class);
		PRIMITIVE_TO_WRAPPER.put(Long.TYPE, Long.class);
		PRIMITIVE_TO_WRAPPER.put(Short.TYPE, Short.class);
	}

	private static final Class[] EMPTY_CLASSES = new Class[0];

	// 下面是构造函数和成员实现
	private final String name;
	private final int hash;
	private final Class[] parameterTypes;

	/**
	 * Primitive parameter types are stored as their wrappers, so int and Integer give equal
	 * signatures; void has no table entry and is kept as is.
	 */
	private ReflectSignature(String methodName, Class[] parameterTypes) {
		this.name = methodName.intern();
		int h = this.name.hashCode();
		if (parameterTypes != null && parameterTypes.length > 0) {
			// 基本类型统一换成包装类型
			this.parameterTypes = new Class[parameterTypes.length];
			for (int i = 0; i < parameterTypes.length; i++) {
				Class p = parameterTypes[i];
				Class c = (Class) PRIMITIVE_TO_WRAPPER.get(p);
				if (c == null) c = p;
				// Multiplies by 37 per stored type; with no parameters the hash is the name hash
				// alone.
				h = h * 37 + c.hashCode();
				this.parameterTypes[i] = c;
			}
		} else {
			this.parameterTypes = EMPTY_CLASSES;
		}
		this.hash = h;
	}

	public ReflectSignature(String methodName, Object[] parameters) {
		this.name = methodName;
		int h = this.name.hashCode();
		if (parameters != null && parameters.length > 0) {
			// 参数为 null 时以 Void.class 代替其类型
			this.parameterTypes = new Class[parameters.length];
			for (int i = 0; i < parameters.length; i++) {
				Object p = parameters[i];
				// A null argument is recorded as Void.class; the matchers turn it back into null,
				// and the string forms print it as null.
				Class c = (p == null) ? Void.class : p.getClass();
				h = h * 37 + c.hashCode();
				this.parameterTypes[i] = c;
			}
		} else {
			this.parameterTypes = EMPTY_CLASSES;
		}
		this.hash = h;
	}

	ReflectSignature(Method method) {
		this(method.getName(), method.getParameterTypes());
	}

	/**
	 * isAssignable 判断实参类型 t 能否传给形参类型 fp，t 为 null 表示实参为 null；
	 * 基本类型形参可接受对应的包装类型以及更窄的整数、浮点包装类型
	 * @param varArgs 为 true 且形参是数组时，再用数组元素类型比较一次
	 * */
	public static boolean isAssignable(Class fp, Class t, boolean varArgs) {
		do {
			// A null argument fits any reference parameter but never a primitive one.
			if (t == null && !fp.isPrimitive()) return true;
			if (t != null && fp.isAssignableFrom(t)) return true;
			if (fp == Object.class) return true;
			if (fp.isPrimitive()) {
				// Unboxing plus widening, e.g. a Short argument fits a short, int, long, float or
				// double parameter; Boolean and Character fit only their own primitive.
				if ((fp == Boolean.TYPE && t == Boolean.class)
						|| (fp == Character.TYPE && t == Character.class)
						|| (fp == Byte.TYPE && t == Byte.class)
						|| (fp == Short.TYPE && (t == Short.class || t == Byte.class))
						|| (fp == Integer.TYPE && (t == Integer.class || t == Short.class || t == Byte.class))
						|| (fp == Long.TYPE && (t == Long.class || t == Integer.class || t == Short.class || t == Byte.class))
						|| (fp == Float.TYPE && (t == Float.class || t == Long.class || t == Integer.class
								|| t == Short.class || t == Byte.class))
						|| (fp == Double.TYPE && (t == Double.class || t == Float.class || t == Long.class
								|| t == Integer.class || t == Short.class || t == Byte.class))
				) return true;
				return false;
			}
			// Second pass on component types, e.g. an Integer or Integer[] argument fits an int[]
			// parameter.
			if (varArgs) {
				if (!fp.isArray()) break; // 形参必须是数组
				if (t != null && t.isArray()) t = t.getComponentType();
				fp = fp.getComponentType();
				varArgs = false;
			} else break;
		} while (true);
		return false;
	}

	/**
	 * isVarArgs 判断方法是否 VarArgs 变种
	 * 方法本身没有变元标志时，依次在声明类及其基类中查找同名同参的公共方法，有变元标志则返回 true
	 * @param m 类方法
	 * @return true 是，false 否（m 为 null 时返回 false）
	 * */
	public static boolean isVarArgs2(Method m) {
		if (m == null) return false;
		if (m.isVarArgs()) return true;
		Class[] params = m.getParameterTypes();
		// A last parameter that is not an array cannot be varargs, so the superclass search is
		// skipped; with no parameters the search still runs.
		if (params.length > 0
			&& params[params.length - 1].getComponentType() == null)
			return false;
		String name = m.getName();
		Class type = m.getDeclaringClass();
		do {
			try {
				// getMethod finds only public methods; when none matches, the search moves on to
				// the superclass.
				if (type.getMethod(name, params).isVarArgs()) return true;
			} catch (NoSuchMethodException e) {}
			type = type.getSuperclass();
		} while(type != null);
		return false;
	}

	/**
	 * 判断类型 t 能否转换为 fp：可直接赋值且数组性一致，或基本类型的拓宽转换
	 * @param varArgs 为 true 且形参是数组时，再用数组元素类型比较一次
	 * */
	public static boolean isWidenable(Class fp, Class t, boolean varArgs) {
		do {
			// Direct assignment counts only when both sides agree on being arrays; a null argument
			// is accepted only for a reference type.
			if ((t != null || fp.isPrimitive())
				&& (!fp.isAssignableFrom(t) // 不能直接赋值
				|| t == null
				|| fp.isArray() != t.isArray()) // 或数组性不一致
			) {
				if (fp.isPrimitive()) {
					// Unlike isAssignable, only primitive-to-primitive widening counts here, e.g.
					// byte widens to short, int, long, float and double.
					if ((fp == Short.TYPE && t == Byte.TYPE)
						|| (fp == Integer.TYPE && (t == Short.TYPE || t == Byte.TYPE))
						|| (fp == Long.TYPE && (t == Integer.TYPE || t == Short.TYPE || t == Byte.TYPE))
						|| (fp == Float.TYPE && (t == Long.TYPE || t == Integer.TYPE || t == Short.TYPE || t == Byte.TYPE))
						|| (fp == Double.TYPE && (t == Float.TYPE || t == Long.TYPE || t == Integer.TYPE || t == Short.TYPE || t == Byte.TYPE))
					) return true;
					return false;
				} else if (varArgs) {
					if (!fp.isArray()) return false; // 形参必须是数组
					if (t != null && t.isArray()) t = t.getComponentType();
					fp = fp.getComponentType();
					varArgs = false;
				} else return false;
			} else return true;
		} while (true);
	}

	final String getName2() { return name; }

	// 根据签名确定最匹配的构造函数
	public final Constructor findConstructor(Constructor[] ctors) {
		return (Constructor) constructorMatcher.findMostSpecific(ctors, parameterTypes);
	}

	// 根据签名确定最匹配的实例方法
	public final Method findMethod(Method[] methods) {
		return (Method) methodMatcher.findMostSpecific(methods, parameterTypes);
	}

	// 返回 "名字(参数类型, ...)" 形式的签名
	public final String toSignatureString() {
		StringBuilder builder = new StringBuilder(name);
		builder.append('(');
		for (int i = 0; i < parameterTypes.length; i++) {
			if (i > 0) builder.append(", ");
			// Void.class marks a null argument, giving e.g. foo(java.lang.String, null).
			builder.append(Void.class == parameterTypes[i] ? "null" : parameterTypes[i].getName());
		}
		builder.append(')');
		return builder.toString();
	}

	/** 签名判等 */
	@Override
	public final boolean equals(Object o) {
		boolean r;
		if (o instanceof ReflectSignature) {
			ReflectSignature otherProfile = (ReflectSignature) o;

			// Uses the same name and stored types as the hash, so equal signatures share a hash.
			r = (this.name.equals(otherProfile.name)
			  && Arrays.equals(this.parameterTypes, otherProfile.parameterTypes));
		} else {
			r = false;
		}
		return r;
	}

	/** 返回签名的哈希码 */
	@Override
	public final int hashCode() { return hash; }

	/** 返回签名的调试信息 */
	@Override
	public final String toString() {
		StringBuilder b = new StringBuilder(this.name);
		for (Class type : parameterTypes) {
			b.append(Void.class == type ? "null" : type.getName());
		}
		return b.toString();
	}

	// 用于方法匹配
	private static final ArgumentMatcher methodMatcher = new MethodMatcher();

	// 用于构造函数匹配
	private static final ArgumentMatcher constructorMatcher = new ConstructorMatcher();
}
