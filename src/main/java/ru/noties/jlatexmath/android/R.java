package ru.noties.jlatexmath.android;

public final class R {

    private R() {
    }

    public static final class attr {

        public static final int jlmv_alignHorizontal = 2130969169;
        public static final int jlmv_alignVertical = 2130969170;
        public static final int jlmv_background = 2130969171;
        public static final int jlmv_latex = 2130969172;
        public static final int jlmv_textColor = 2130969173;
        public static final int jlmv_textSize = 2130969174;

        private attr() {
        }
    }

    public static final class id {

        public static final int center = 2131296553;
        public static final int end = 2131296702;
        public static final int start = 2131297865;

        private id() {
        }
    }

    public static final class styleable {

        public static final int[] JLatexMathView = new int[] {
            attr.jlmv_alignHorizontal,
            attr.jlmv_alignVertical,
            attr.jlmv_background,
            attr.jlmv_latex,
            attr.jlmv_textColor,
            attr.jlmv_textSize
        };

        public static final int JLatexMathView_jlmv_alignHorizontal = 0;

        public static final int JLatexMathView_jlmv_alignVertical = 1;

        public static final int JLatexMathView_jlmv_background = 2;

        public static final int JLatexMathView_jlmv_latex = 3;

        public static final int JLatexMathView_jlmv_textColor = 4;

        public static final int JLatexMathView_jlmv_textSize = 5;

        private styleable() {
        }
    }
}
