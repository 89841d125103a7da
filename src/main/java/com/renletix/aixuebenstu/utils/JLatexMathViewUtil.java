/*
 * Puts LaTeX into a JLatexMathView with two fallbacks. When the first parse throws, the same text
 * is retried wrapped in \text{} with its special characters escaped. If that also throws, the view
 * is cleared.
 */
package com.renletix.aixuebenstu.utils;

import android.util.Log;

import ru.noties.jlatexmath.JLatexMathView;

/**
 * Shows an answer in a formula view. Answers are LaTeX, usually wrapped in "$$"; text the
 * formula parser rejects is shown as plain text instead of failing.
 */
public class JLatexMathViewUtil {

    public static void setLatex(JLatexMathView view, String latex) {
        if (view == null) {
            return;
        }
        if (StringUtil.isEmpty(latex)) {
            view.clear();
            return;
        }
        try {
            view.setLatex(latex);
        } catch (Exception e) {
            Log.e("JLatexMathViewUtil", "setLatex: " + e.getMessage());
            try {
                // For the input a_b{ the retry is \text{a\_b\{}, so the characters show literally
                // instead of starting a subscript or a group.
                view.setLatex("\\text{" + escapeText(latex) + "}");
            } catch (Exception e2) {
                view.clear();
            }
        }
    }

    /**
     * Escapes the characters that have a meaning in LaTeX so the text is shown as written.
     */
    private static String escapeText(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            switch (c) {
                case '\\':
                    // The trailing space ends the command name, so a following letter is not read
                    // as part of \backslash.
                    sb.append("\\backslash ");
                    break;
                case '{':
                case '}':
                case '$':
                case '&':
                case '#':
                case '_':
                case '%':
                    sb.append('\\').append(c);
                    break;
                case '^':
                    // A caret gets an empty group after it, so it shows as a lone mark instead of
                    // attaching to the next character.
                    sb.append("\\^{}");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }
}
