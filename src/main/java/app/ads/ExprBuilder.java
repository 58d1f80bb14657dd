package app.ads;

import java.util.ArrayList;

// 表达式生成器
final class ExprBuilder {
	/**
	 * Indexed by ExprKind.index; add keeps the sum equal to exprs.size().
	 */
	final int[] counts = {0, 0, 0}; // 按表达式种类计数
	final ArrayList exprs;

	ExprBuilder(int initSize) {
		if (initSize <= 0) initSize = 3; // 非正数时使用默认容量
		exprs = new ArrayList(initSize);
	}

	// 只有一个表达式时直接返回它，否则组合成复合表达式
	final Expression build(ExprFactory factory, Expression original) {
		// 检查各种类计数之和是否与表达式数量一致，避免程序隐含逻辑错误
		int isBugs = 0;
		for (int c : counts) isBugs += c;
		// The counts drift from the list only if exprs is changed without add.
		if (exprs.size() != isBugs) throw new IllegalStateException(describe(new StringBuilder("parsing algorithm error: ")).toString());

		Expression e;
		// One expression is returned as is, not wrapped; zero expressions still give a
		// CompositeExpr with no children.
		if (exprs.size() == 1) e = (Expression) exprs.get(0);
		else e = new CompositeExpr(factory, counts, exprs, original);
		return e;
	}

	final StringBuilder describe(StringBuilder sb) {
		return sb.append("exprs{")
				.append(exprs.size())
				.append(", constant:")
				.append(counts[ExprKind.CONSTANT.index])
				.append(", immediate:")
				.append(counts[ExprKind.IMMEDIATE.index])
				.append(", deferred:")
				.append(counts[ExprKind.DEFERRED.index])
				.append('}');
	}

	final void add(Expression e) {
		counts[e.getKind().index]++;
		exprs.add(e);
	}

	@Override
	public final String toString() { return describe(new StringBuilder()).toString(); }
}
