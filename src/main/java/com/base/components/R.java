package com.base.components;

public final class R {
	
	public static final class styleable {

		public static int bgColor;

		public static int pressedColor = 7;

		public static int cornerRadius = 6;

		public static int borderColor = 4;

		public static int borderWidth = 5;

		public static int bottomLineColor = 1;

		public static int[] DecoratorAttrs = {
				2130968701, 2130968717, 2130968718, 2130968719, 2130969502,
				2130969503, 2130969564, 2130969590, 2130969649, 2130969714,
				2130969715
		};

		public static int bottomLineWidth = 3;

		/**
		 * draws a bottom line offset by the specified amount from the original bottom location
		 */
		public static int bottomLineOffset = 2;

		/**
		 * background index
		 */
		public static int backgroundColor = 9;

		public static int applyToText = 8;

		public static  int[] textViewAttrs = {
				2130969148
		};

		public static int textMode;

		//strokeTop
		public static int strokeTop = 10;
	}

	public static final class attr {}

	public static final class color {

		public static int pressedTextBackground = 2131099686;

		public static int defaultPressedColor = 2131100881;
	}

	public static final class string {}

	public static final class style {}

	public static final class id {}

	public static final class anim {}
}
