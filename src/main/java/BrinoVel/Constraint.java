package BrinoVel;

import java.util.Comparator;

/**
 * A constraint of an operator on a value. Two constraints on the same
 * value can be combined.
 *
 */
class Constraint extends Holder<RangeValue>
{
	private final ComparisonOperator operator;
	private final Propagation propagation;

	public Constraint(RangeValue value, ComparisonOperator operator, Propagation propagation)
	{
		super(value);

		this.operator = operator;
		this.propagation = propagation;
	}

	public ComparisonOperator getOperator()
	{
		return operator;
	}

	public boolean allows(Propagation foreignPropagation)
	{
		// True when this propagation ranks at or above the foreign one in enum order, equal
		// included.
		return propagation.compareTo(foreignPropagation) >= 0;
	}
	
	public RangeValue getValue()
	{
		return get();
	}

	public Constraint[] combineWith(Constraint aForeignValue, int aPrecision, QueryContext aContext) throws Exception
	{
		return Combiner.combine(this, aForeignValue, aPrecision, aContext);
	}
	
	public Operand getRange()
	{
		ValueRange range = getValue().getRange();
	
		// An unbounded range gives null, and an operand already on the range is returned as is.
		// Otherwise an interval is built from start and end, or the empty interval.
		if (!range.isBounded())
			return null;

		Operand rangeHolder = range.getOperand();
		
		if (rangeHolder != null)
			return rangeHolder;
		
		if (range.isEmpty())
			return new Value(Interval.empty());
		else
			return new Value(new Interval(range.getStart(), range.getEnd(), null));
	}
	
	public int getOrdinal()
	{
		// The ordinal indexes both rows and columns of combineTable, so this order must match the
		// table layout. Any other operator maps to 7, whose row and column always keep both.
		switch (operator)
		{
			case SMALLER       : return 0;
			case SMALLER_EQUAL : return 1;
			case EQUAL         : return 2;
			case BIGGER_EQUAL  : return 3;
			case BIGGER        : return 4;
			case IS            : return 5;
			case IS_NOT        : return 6;
			default            : return 7;
		}
	}

	/* ----------------------------------------------------------------------- */
	/* > Definition of combining methods and tables                            */
	/* ----------------------------------------------------------------------- */

	/**
	 * Keeps the constraint with the smaller value.
	 *
	 */
	public static class Min extends KeepBoth
	{
		public static Combiner INSTANCE = new Min();
		
		protected Min() {}

		@Override
		protected Constraint[] resolve(Constraint first, Constraint second)
		{
			// compare constraints on the order of their range values
			int comp = first.getValue().compare(second.getValue());
			
			// On equal values the second constraint is kept.
			return new Constraint[] {((comp < 0) ? first : second)};
		}
	}

	/**
	 * Keeps the constraint with the greater value.
	 *
	 */
	public static class Max extends KeepBoth
	{
		public static Combiner INSTANCE = new Max();
		
		protected Max() {}
	
		@Override
		protected Constraint[] resolve(Constraint first, Constraint second)
		{
			// compare constraints on the order of their range values
			int comp = first.getValue().compare(second.getValue());
			
			// On equal values the second constraint is kept.
			return new Constraint[] {((comp > 0) ? first : second)};
		}
	}
	
	/**
	 * Keeps both constraints.
	 *
	 */
	public static class KeepBoth extends Combiner
	{
		public static Combiner INSTANCE = new KeepBoth();
		
		protected KeepBoth() {}

		@Override
		protected Constraint[] resolve(Constraint first, Constraint second)
		{
			return new Constraint[] {first, second};
		}
	}
	
	/**
	 * Drops both constraints.
	 *
	 */
	public static class DropBoth extends KeepBoth
	{
		public static Combiner INSTANCE = new DropBoth();
		
		protected DropBoth() {}

		@Override
		protected Constraint[] resolve(Constraint first, Constraint second)
		{
			return new Constraint[0];
		}
	}

	/**
	 * Drops both constraints.
	 *
	 */
	public static class DropAll extends DropBoth     
	{
		/**
		 * Behaves exactly as DropBoth. It is a separate instance for its own cells of the table.
		 */
		public static Combiner INSTANCE = new DropAll();
		
		protected DropAll() {}
	}

	/**
	 * Keeps the first constraint.
	 *
	 */
	public static class PickFirst extends KeepBoth 
	{
		public static Combiner INSTANCE = new PickFirst();
		
		protected PickFirst() {}

		@Override
		protected Constraint[] resolve(Constraint first, Constraint second)
		{
			return new Constraint[] {first};
		}
	}

	/**
	 * Keeps the second constraint.
	 *
	 */
	public static class PickSecond extends KeepBoth 
	{
		public static Combiner INSTANCE = new PickSecond();
		
		protected PickSecond() {}
		
		@Override
		protected Constraint[] resolve(Constraint first, Constraint second)
		{
			return new Constraint[] {second};
		}
	}

	/**
	 * Keeps the first constraint if both values are equal, else neither.
	 */
	public static class EqualFirst extends Combiner
	{
		public static Combiner INSTANCE = new EqualFirst();

		protected EqualFirst() {}

		@Override
		protected Constraint[] resolve(Constraint first, Constraint second)
		{
			int res = first.getValue().compare(second.getValue());

			if (res == 0) 
			{
				return new Constraint[] {first};
			}
			else
			{
				return new Constraint[] {};
			}
		}
	}

	/**
	 * Equal values become one EQUAL constraint; a smaller first value
	 * keeps both, else neither.
	 *
	 */
	public static class EqualPair extends KeepBoth
	{
		public static Combiner INSTANCE = new EqualPair();
		
		protected EqualPair() {}

		@Override
		protected Constraint[] resolve(Constraint first, Constraint second)
		{
			int res = first.getValue().compare(second.getValue());

			if (res == 0) 
			{
				// For example, x >= 5 with x <= 5 becomes x = 5 with value propagation, whatever
				// the originals' propagation was. x >= 3 with x <= 5 keeps both, and x >= 7 with x
				// <= 5 gives nothing.
				Constraint equalPair = new Constraint(first.getValue(), ComparisonOperator.EQUAL, Propagation.ValuePropagation);

				return new Constraint[] {equalPair};
			}
			else if (res < 0) 
			{
				return new Constraint[] {first, second};
			}
			
			return new Constraint[0];
		}
	}

	/**
	 * EqualPair with the constraints swapped.
	 *
	 */
	public static class EqualPairReversed extends EqualPair
	{
		public static Combiner INSTANCE = new EqualPairReversed();
		
		protected EqualPairReversed() {}

	   @Override
	   protected Constraint[] resolve(Constraint first, Constraint second)
	   {
		   // Used for a <= first and a >= second, so the >= constraint is passed first to
		   // EqualPair.
		   return super.resolve(second, first);
		}
	}

	/**
	 * Keeps both constraints if the first value is greater, else neither.
	 *
	 */
	public static class GreaterThanPair extends KeepBoth
	{
		public static Combiner INSTANCE = new GreaterThanPair();
		
		protected GreaterThanPair() {}

		@Override
		protected Constraint[] resolve(Constraint first, Constraint second)
		{
			if (first.getValue().compare(second.getValue()) > 0) 
			{
				return new Constraint[] {first, second};
			}
			
			return new Constraint[] {};
		}
	}

	/**
	 * LessThanPair with the constraints swapped.
	 *
	 */
	public static class GreaterThanPairReversed extends LessThanPair
	{
		public static Combiner INSTANCE = new GreaterThanPairReversed();
		
		protected GreaterThanPairReversed() {}

	   @Override
	   protected Constraint[] resolve(Constraint first, Constraint second)
	   {
		   // Keeps both when the first value is greater, but returns them swapped. For example, x
		   // < 5 with x >= 3 gives {x >= 3, x < 5}, while x < 3 with x >= 5 gives nothing.
		   return super.resolve(second, first);
	   }
	}

	/**
	 * LessThanBoth with the constraints swapped.
	 *
	 */
	public static class GreaterThanBoth extends LessThanBoth
	{
		public static Combiner INSTANCE = new GreaterThanBoth();
		
		protected GreaterThanBoth() {}

		@Override
		protected Constraint[] resolve(Constraint first, Constraint second)
		{
			// For example, x < 5 with x > 3 keeps both, and x < 5 with x > 5 gives nothing.
			return super.resolve(second, first);
		}
	}

	/**
	 * Keeps both constraints if the first value is smaller, else neither.
	 */
	public static class LessThanPair extends KeepBoth
	{
		public static Combiner INSTANCE = new LessThanPair();
		
		protected LessThanPair() {}

		@Override
		protected Constraint[] resolve(Constraint first, Constraint second)
		{
			if (first.getValue().compare(second.getValue()) < 0) 
			{
				return new Constraint[] {first, second};
			}

			return new Constraint[] {};
		}
	}
	
	/**
	 * GreaterThanPair with the constraints swapped.
	 */
	public static class LessThanPairReversed extends GreaterThanPair
	{
		public static Combiner INSTANCE = new LessThanPairReversed();
		
		protected LessThanPairReversed() {}

		@Override
		protected Constraint[] resolve(Constraint first, Constraint second)
		{
			return super.resolve(second, first);
		}
	}
	
	/**
	 * Keeps both constraints if the first value is smaller, else neither.
	 */
	public static class LessThanBoth extends KeepBoth
	{
		public static Combiner INSTANCE = new LessThanBoth();
		
		protected LessThanBoth() {}

		@Override
		protected Constraint[] resolve(Constraint first, Constraint second)
		{
			if (first.getValue().compare(second.getValue()) < 0)
			{
				return new Constraint[] {first, second};
			}
			
			return new Constraint[0];
		}
	}
	
	/**
	 * Keeps the first constraint if its value is smaller, else neither.
	 */
	public static class LessThanFirst extends KeepBoth
	{
		public static Combiner INSTANCE = new LessThanFirst();
		
		protected LessThanFirst() {}

		@Override
		protected Constraint[] resolve(Constraint first, Constraint second)
		{
			if (first.getValue().compare(second.getValue()) < 0) 
			{
				return new Constraint[] {first};
			}

			return new Constraint[0];
		}
	}

	/**
	 * GreaterThanFirst with the constraints swapped.
	 */
	public static class LessThanSecond extends GreaterThanFirst
	{
		public static Combiner INSTANCE = new LessThanSecond();
		
		protected LessThanSecond() {}

		@Override
		protected Constraint[] resolve(Constraint first, Constraint second)
		{
			return super.resolve(second, first);
		}
	}

	/**
	 * Keeps the first constraint if its value is greater, else neither.
	 */
	public static class GreaterThanFirst extends KeepBoth
	{
		public static Combiner INSTANCE = new GreaterThanFirst();
		
		protected GreaterThanFirst() {}

		@Override
		protected Constraint[] resolve(Constraint first, Constraint second)
		{
			if (first.getValue().compare(second.getValue()) > 0)
			{
				return new Constraint[] {first};
			}

			return new Constraint[0];
		}
	}
	
	/**
	 * LessThanFirst with the constraints swapped.
	 */
	public static class GreaterThanSecond extends LessThanFirst
	{
		public static Combiner INSTANCE = new GreaterThanSecond();
		
		protected GreaterThanSecond() {}

		@Override
		protected Constraint[] resolve(Constraint first, Constraint second)
		{
			return super.resolve(second, first);
		}
	}

	/**
	 * Keeps the first constraint if its value is smaller or equal, else neither.
	 */
	public static class LessOrEqualFirst extends KeepBoth
	{
		public static Combiner INSTANCE = new LessOrEqualFirst();
		
		protected LessOrEqualFirst() {}

		@Override
		protected Constraint[] resolve(Constraint first, Constraint second)
		{
			if (first.getValue().compare(second.getValue()) <= 0) 
			{
				return new Constraint[] {first};
			}

			return new Constraint[0];
		}
	}
	
	/**
	 * GreaterOrEqualFirst with the constraints swapped.
	 */
	public static class LessOrEqualSecond extends GreaterOrEqualFirst
	{
		public static Combiner INSTANCE = new LessOrEqualSecond();
		
		protected LessOrEqualSecond() {}

		@Override
		protected Constraint[] resolve(Constraint first, Constraint second)
		{
			return super.resolve(second, first);
		}
	}

	/**
	 * Keeps the first constraint if its value is greater or equal, else neither.
	 */
	public static class GreaterOrEqualFirst extends KeepBoth
	{
		public static Combiner INSTANCE = new GreaterOrEqualFirst();
		
		protected GreaterOrEqualFirst() {}

		@Override
		protected Constraint[] resolve(Constraint first, Constraint second)
		{
			if (first.getValue().compare(second.getValue()) >= 0) 
			{
				return new Constraint[] {first};
			} 
			
			return new Constraint[0];
		}
	}
	
	/**
	 * LessOrEqualFirst with the constraints swapped.
	 */
	public static class GreaterOrEqualSecond extends LessOrEqualFirst
	{
		public static Combiner INSTANCE = new GreaterOrEqualSecond();
		
		protected GreaterOrEqualSecond() {}

		@Override
		protected Constraint[] resolve(Constraint first, Constraint second)
		{
			return super.resolve(second, first);
		}
	}

	/**
	 * Keeps the constraint with the smaller value, the first one on equal values.
	 */
	public static class MinOrEqual extends KeepBoth
	{
		public static Combiner INSTANCE = new MinOrEqual();
		
		protected MinOrEqual() {}

		@Override
		protected Constraint[] resolve(Constraint first, Constraint second)
		{
			// compare constraints on the order of their range values
			int comp = first.getValue().compare(second.getValue());
			
			// For example, x <= 3 with x <= 5 keeps x <= 3.
			return new Constraint[] {((comp <= 0) ? first : second)};
		}
	}

	/**
	 * Same as MinOrEqual.
	 */
	public static class MinOrEqualAlt extends MinOrEqual
	{
		/**
		 * Behaves exactly as MinOrEqual. It is a separate instance for the strict/strict cell.
		 */
		public static Combiner INSTANCE = new MinOrEqualAlt();
		
		protected MinOrEqualAlt() {}
	}

	/**
	 * Keeps the constraint with the greater value, the first one on equal values.
	 */
	public static class MaxOrEqual extends KeepBoth
	{
		public static Combiner INSTANCE = new MaxOrEqual();
		
		protected MaxOrEqual() {}

		@Override
		protected Constraint[] resolve(Constraint first, Constraint second)
		{
			// compare constraints on the order of their range values
			int comp = first.getValue().compare(second.getValue());
			
			return new Constraint[] {((comp >= 0) ? first : second)};
		}
	}
	
	/**
	 * Same as MaxOrEqual.
	 */
	public static class MaxAlt extends MaxOrEqual
	{
		public static Combiner INSTANCE = new MaxAlt();
		
		/**
		 * Behaves exactly as MaxOrEqual. It is a separate instance for the strict/strict cell.
		 */
		protected MaxAlt() {}
	}
	
	/**
	 * Min with the constraints swapped.
	 */
	public static class MinReversed extends Min
	{
		public static Combiner INSTANCE = new MinReversed();
		
		protected MinReversed() {}

		@Override
		protected Constraint[] resolve(Constraint first, Constraint second)
		{
			// Used for < first and <= second. On equal values the first, strict constraint is
			// kept, so x < 5 with x <= 5 gives x < 5.
			return super.resolve(second, first);
		}
	}

   /**
    * Max with the constraints swapped.
    */
   public static class MaxReversed extends Max
   {
		public static Combiner INSTANCE = new MaxReversed();
		
		protected MaxReversed() {}

		@Override
		protected Constraint[] resolve(Constraint first, Constraint second)
		{
			return super.resolve(second, first);
		}
   }

   /**
    * Combines two constraints by the operators of both.
    */
   public static abstract class Combiner
   {
	   protected Combiner() {}

		static public Constraint[] combine(Constraint first, Constraint second, int aPrecision, QueryContext aContext) throws Exception
		{
			// Integer.MIN_VALUE skips precision and the table and keeps both constraints.
			if (aPrecision == Integer.MIN_VALUE)
				return new Constraint[] {first, second};

			// Precision is applied to both values before any comparison, so the resolvers compare
			// values at the same precision.
			first.getValue().applyPrecision(aPrecision, aContext);
			second.getValue().applyPrecision(aPrecision, aContext);

			// The table is indexed [first ordinal][second ordinal]. An IS or IS_NOT row or column
			// overrides the comparison cells: IS with any comparison gives nothing, and IS_NOT
			// yields to the other constraint. Row or column 7 always keeps both.
			return combineTable[first.getOrdinal()][second.getOrdinal()].resolve(first, second);
		}
	   
	   /**
	    * The result holds zero, one or two constraints. An empty array means the pair contradicts.
	    */
	   protected abstract Constraint[] resolve(Constraint first, Constraint second);
	}
	
	/**
	 * Just allows for sorting ranges.
	 *
	 */
	public static class RangeComparator implements Comparator
	{
		private final QueryContext context;
		
		public RangeComparator(QueryContext aContext)
		{
			context = aContext;
		}

		/**
		 * Identical objects compare equal first. Equal ranges are then ordered by operator
		 * ordinal, a difference between 0 and 7 that cannot overflow.
		 */
		public int compareRanges(Constraint range1, Constraint range2)
		{
			// check for identical constraints
			if (range1 == range2)
				return 0;
		
			// compare the ranges
			int ret = range1.getValue().getRange().compare((ValueRange)range2.getValue().getRange(), context);
				
			// check if the ranges are the same
			if (ret == 0)
			{
				// sort by ordinal
				return range1.getOrdinal() - range2.getOrdinal();
			}
			
			return ret;
		}
		
		@Override
		public int compare(Object object1, Object object2)
		{
			return compareRanges((Constraint)object1, (Constraint)object2);
	   }
	}
	
	/**
	 * Combiner for each pair of operator ordinals.
	 *
	 */
	private static Combiner[][] combineTable =
	{
	   // > <    <=    =    >=    >    IS    IS_NOT    other
	   {MinOrEqualAlt.INSTANCE,	MinReversed.INSTANCE,	GreaterThanSecond.INSTANCE,		GreaterThanPairReversed.INSTANCE,	GreaterThanBoth.INSTANCE,	DropBoth.INSTANCE,	PickFirst.INSTANCE,	KeepBoth.INSTANCE},
	   {Min.INSTANCE,				MinOrEqual.INSTANCE,	GreaterOrEqualSecond.INSTANCE,	EqualPairReversed.INSTANCE,		GreaterThanPair.INSTANCE,	DropBoth.INSTANCE,	PickFirst.INSTANCE,	KeepBoth.INSTANCE},
	   {LessThanFirst.INSTANCE,	LessOrEqualFirst.INSTANCE,	EqualFirst.INSTANCE,					GreaterOrEqualFirst.INSTANCE,		GreaterThanFirst.INSTANCE,	DropBoth.INSTANCE,	PickFirst.INSTANCE,	KeepBoth.INSTANCE},
	   {LessThanPair.INSTANCE,	EqualPair.INSTANCE,			LessOrEqualSecond.INSTANCE,	MaxOrEqual.INSTANCE,					Max.INSTANCE,						DropBoth.INSTANCE,	PickFirst.INSTANCE,	KeepBoth.INSTANCE},
	   {LessThanBoth.INSTANCE,	LessThanPairReversed.INSTANCE,	LessThanSecond.INSTANCE,	MaxReversed.INSTANCE,		MaxAlt.INSTANCE,	DropBoth.INSTANCE,	PickFirst.INSTANCE,	KeepBoth.INSTANCE},
	   {DropAll.INSTANCE,			DropAll.INSTANCE,				DropAll.INSTANCE,				DropAll.INSTANCE,						DropAll.INSTANCE,				DropBoth.INSTANCE,	DropAll.INSTANCE,	KeepBoth.INSTANCE},
	   {PickSecond.INSTANCE,		PickSecond.INSTANCE,			PickSecond.INSTANCE,			PickSecond.INSTANCE,			PickSecond.INSTANCE,	DropBoth.INSTANCE,	PickSecond.INSTANCE,	KeepBoth.INSTANCE},
	   {KeepBoth.INSTANCE,			KeepBoth.INSTANCE,				KeepBoth.INSTANCE,					KeepBoth.INSTANCE,						KeepBoth.INSTANCE,				KeepBoth.INSTANCE,		KeepBoth.INSTANCE,		KeepBoth.INSTANCE}
   };
}
