package app.ads;

import java.util.ArrayList;

// 复合表达式
final class CompositeExpr extends Expression {
	final ExprFactory factory;
	protected final Expression[] children;
	private final int flags; // 位标识：2 表示含延迟子表达式，1 表示含即时子表达式

	CompositeExpr(ExprFactory factory, int[] counts, ArrayList exprs, Expression e) {
		super(factory, e);
		this.factory = factory;
		this.children = (Expression[]) exprs.toArray(new Expression[exprs.size()]);
		// Bit 2 is set when any child is deferred and bit 1 when any is immediate; constant
		// children set neither, so an all-constant composite has flags 0.
		this.flags = (((counts[ExprKind.DEFERRED.index] > 0) ? 2 : 0)
				| ((counts[ExprKind.IMMEDIATE.index] > 0) ? 1 : 0));
	}

	@Override
	final ExprKind getKind() { return ExprKind.COMPOSITE; }

	@Override
	protected final Expression simplify(EvalContext ec) {
		Expression e = this;

		// 只有 original 指向自身时才做简化
		if (this.original == e) {
			int n = children.length;
			boolean isSame = true;
			ExprBuilder builder = new ExprBuilder(n);

			for (int i = 0; i < n; i++) {
				Expression c = children[i];
				Expression cs = c.simplify(ec);
				// Children that simplify to null are dropped, so the rebuilt result may have fewer
				// children or collapse to one expression.
				if (cs != null) builder.add(cs);
				isSame &= (c == cs);
			}
			if (isSame) return e;
			e = builder.build(factory, this);
		}
		return e;
	}

	@Override
	public final StringBuilder appendTo(StringBuilder sb) {
		for (Expression c : children) c.appendTo(sb);
		return sb;
	}

	@Override
	protected final Object evaluate(EvalContext ec) {
		int n = children.length;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			Object valueObj = children[i].evaluate(ec);
			// Null child values add nothing to the concatenation.
			if (valueObj != null) sb.append(valueObj.toString());
		}
		return sb.toString();
	}

	// 不含延迟子表达式时返回 true
	@Override
	public final boolean isDeferrable() { return (flags & 2) == 0; }
}
