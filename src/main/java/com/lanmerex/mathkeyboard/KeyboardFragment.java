/*
 * Builds a LaTeX formula from key presses as a tree of cells (Group) and structures (Struct), and
 * after every key redraws a preview inside the dialog and writes the result back to the target
 * view. setOutSide must run before the fragment is shown, because it sets the target, empties the
 * tree and seeds it with the target's current formula. onCreateView builds the preview and a grid
 * of buttons whose tags index into KEYS. onClick dispatches on the key's action, edits the tree at
 * the cursor `current`, then calls showPreview and writeBack. render walks the tree recursively,
 * and only in preview mode adds the cursor bar and empty-cell boxes.
 */
package com.lanmerex.mathkeyboard;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanmerex.mathkeyboard.widget.JLatexMathChangeView;

import java.util.ArrayList;
import java.util.List;

import ru.noties.jlatexmath.JLatexMathView;

/**
 * 数学公式键盘：在屏幕底部弹出，按键拼出 LaTeX 公式，实时写回到 setOutSide 传入的公式控件。
 * 结果写成控件的 tag（"$$公式$$"，答题时读取的就是 tag）并用 setLatex 显示公式本身；
 * 公式为空时 tag 为 null。
 * <p>
 * 分数、根号、上下标等结构按下后光标进入它的第一个空格，"→" 移到下一个空格或跳出结构，
 * "⌫" 删除光标前的一项，空格为空时退回上一个空格或删掉整个结构。
 * <p>
 * 用 FragmentManager 以 {@link #TAG} 添加（不放进容器），以对话框的形式显示。
 */
public class KeyboardFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Also used as the log tag when setLatex fails.
     */
    public static final String TAG = "KeyboardFragment";

    /**
     * Wraps the tag written by writeBack; stripDelimiter removes it from the tag read by
     * setOutSide.
     */
    private static final String DELIMITER = "$$";
    /**
     * onCreateView starts a new row every 7 keys; the 42 entries of KEYS give 6 full rows.
     */
    private static final int COLUMNS = 7;

    /**
     * onClick switches on these codes: INPUT appends Key.value, STRUCT uses Key.value as the
     * structure kind, and the rest ignore Key.value.
     */
    private static final int ACTION_INPUT = 0;
    private static final int ACTION_STRUCT = 1;
    private static final int ACTION_NEXT = 2;
    private static final int ACTION_DELETE = 3;
    private static final int ACTION_CLEAR = 4;
    private static final int ACTION_DONE = 5;

    /**
     * FRAC and ROOT get two cells in the Struct constructor and the other kinds get one;
     * renderStruct maps each kind to its LaTeX form.
     */
    private static final String STRUCT_FRAC = "frac";
    private static final String STRUCT_SQRT = "sqrt";
    private static final String STRUCT_ROOT = "root";
    private static final String STRUCT_SUP = "sup";
    private static final String STRUCT_SUB = "sub";

    /**
     * 按键，按屏幕上的顺序，每行 COLUMNS 个
     */
    private static final Key[] KEYS = {
            input("7"), input("8"), input("9"), input("÷", "\\div"),
            input("("), input(")"), control("⌫", ACTION_DELETE),
            input("4"), input("5"), input("6"), input("×", "\\times"),
            struct("分数", STRUCT_FRAC), struct("√", STRUCT_SQRT), control("清空", ACTION_CLEAR),
            input("1"), input("2"), input("3"), input("−", "-"),
            struct("n次根", STRUCT_ROOT), struct("上标", STRUCT_SUP), struct("下标", STRUCT_SUB),
            input("0"), input("."), input("="), input("+"),
            input("±", "\\pm"), input("π", "\\pi"), input("°", "^{\\circ}"),
            input("x"), input("y"), input("a"), input("b"),
            input(","), input("%", "\\%"), control("→", ACTION_NEXT),
            input("<"), input(">"), input("≤", "\\leq"), input("≥", "\\geq"),
            input("≠", "\\neq"), input("∠", "\\angle"), control("确定", ACTION_DONE),
    };

    /**
     * Null until setOutSide is called, and also after the fragment is re-created, which
     * onViewCreated treats as a reason to close.
     */
    private JLatexMathChangeView outSide;
    /**
     * Null before onCreateView runs, so showPreview checks it.
     */
    private JLatexMathView previewView;

    /** 整个公式 */
    private final Group root = new Group(null);
    /** 光标所在的格子，输入总是追加在它的末尾 */
    private Group current = root;

    /**
     * 设置公式写回的控件，须在添加本 Fragment 之前调用；控件原有的公式作为初始内容
     */
    public void setOutSide(JLatexMathChangeView outSide) {
        this.outSide = outSide;
        // Clears any formula left from an earlier use; current must return to root because any
        // cell it pointed into is discarded.
        root.items.clear();
        current = root;
        if (outSide != null && outSide.getTag() != null) {
            // For example, a tag of "$$\frac{1}{2}$$" yields "\frac{1}{2}".
            String latex = stripDelimiter(outSide.getTag().toString());
            if (!TextUtils.isEmpty(latex)) {
                // The whole existing formula becomes one String item and is not parsed into
                // structures, so the cursor cannot enter it and a single ⌫ removes all of it.
                root.items.add(latex);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Runs before the dialog's content view is set, which requestWindowFeature requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.parseColor("#EEEEEE"));
        int padding = dp(context, 6);
        content.setPadding(padding, padding, padding, padding);

        previewView = new JLatexMathView(context);
        previewView.setBackgroundColor(Color.WHITE);
        previewView.textSize(dp(context, 20));
        previewView.setMinimumHeight(dp(context, 48));
        content.addView(previewView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Assigned when i is 0, because 0 % COLUMNS is 0, so it is never null when the first
        // button is added.
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                content.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 44)));
            }
            Button key = new Button(context);
            key.setText(KEYS[i].label);
            key.setAllCaps(false);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            key.setPadding(0, 0, 0, 0);
            // The index back into KEYS that onClick reads; only Integer tags are handled there.
            key.setTag(i);
            key.setOnClickListener(this);
            // Zero width with weight 1 makes every button in a row share the row width equally.
            row.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        return content;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 重建后没有要写回的控件，键盘没有用处
        if (outSide == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Only the preview is drawn here; the target keeps its tag unchanged until the first key
        // is pressed.
        showPreview();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // Docks the dialog at the bottom at full width, and clearing FLAG_DIM_BEHIND leaves
            // the screen behind it undimmed.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    public void onClick(View v) {
        if (!(v.getTag() instanceof Integer)) {
            return;
        }
        Key key = KEYS[(Integer) v.getTag()];
        switch (key.action) {
            case ACTION_INPUT:
                // For example, the "×" key appends "\times" to the end of the cursor's cell.
                current.items.add(key.value);
                break;
            case ACTION_STRUCT:
                // The owner is the cursor's cell, so moveNext and delete can climb back out; the
                // cursor then enters the first cell of the new structure.
                Struct struct = new Struct(key.value, current);
                current.items.add(struct);
                current = struct.slots[0];
                break;
            case ACTION_NEXT:
                moveNext();
                break;
            case ACTION_DELETE:
                delete();
                break;
            case ACTION_CLEAR:
                root.items.clear();
                current = root;
                break;
            case ACTION_DONE:
                // Returns before redrawing, since every earlier key has already written the result
                // back.
                dismissAllowingStateLoss();
                return;
            default:
                break;
        }
        // The preview is rendered with cursor and box marks, while writeBack renders the same tree
        // again without them.
        showPreview();
        writeBack();
    }

    /**
     * 移到结构的下一个格子，已是最后一格时跳到结构后面
     */
    private void moveNext() {
        // At the root there is no enclosing structure, so → does nothing.
        Struct parent = current.parent;
        if (parent == null) {
            return;
        }
        // current is always one of the parent's cells, so the index is at least 0.
        int index = parent.indexOf(current);
        // For example, from a fraction's numerator (index 0) the cursor goes to the denominator,
        // and from the denominator it goes to the owner cell, i.e. after the fraction, since input
        // always appends at the end.
        if (index + 1 < parent.slots.length) {
            current = parent.slots[index + 1];
        } else {
            current = parent.owner;
        }
    }

    /**
     * 删除光标前的一项；格子为空时退回上一格，已是第一格时删掉整个结构
     */
    private void delete() {
        if (!current.items.isEmpty()) {
            // The last item may be a whole structure, which is removed with everything inside it.
            current.items.remove(current.items.size() - 1);
            return;
        }
        Struct parent = current.parent;
        if (parent == null) {
            return;
        }
        int index = parent.indexOf(current);
        // For example, ⌫ in an empty denominator moves back to the numerator and keeps the
        // numerator's content.
        if (index > 0) {
            current = parent.slots[index - 1];
        } else {
            // An empty first cell removes the whole structure even if later cells hold content;
            // for example, an n-th root with an empty index and a radicand of 8 disappears
            // entirely.
            parent.owner.items.remove(parent);
            current = parent.owner;
        }
    }

    private void showPreview() {
        if (previewView == null) {
            return;
        }
        setLatexSafely(previewView, render(root, true));
    }

    /**
     * 把公式写回外部控件：tag 为 "$$公式$$"（空公式为 null），控件显示公式本身
     */
    private void writeBack() {
        if (outSide == null) {
            return;
        }
        // An empty root renders as "", which becomes a null tag.
        String latex = render(root, false);
        // tag 须先于 setLatex 设置，控件的变化监听读取的是 tag
        outSide.setTag(TextUtils.isEmpty(latex) ? null : DELIMITER + latex + DELIMITER);
        setLatexSafely(outSide, latex);
    }

    private static void setLatexSafely(JLatexMathView view, String latex) {
        // A formula the renderer rejects with a RuntimeException is only logged, so the keyboard
        // stays open.
        try {
            view.setLatex(latex);
        } catch (RuntimeException e) {
            Log.e(TAG, "setLatex: " + latex, e);
        }
    }

    /**
     * @param preview true 时空格显示为方框，光标处显示红色竖线
     */
    private String render(Group group, boolean preview) {
        StringBuilder sb = new StringBuilder();
        for (Object item : group.items) {
            // Items are only Strings or Structs, because onClick and setOutSide add nothing else.
            String latex = item instanceof Struct ? renderStruct((Struct) item, preview) : (String) item;
            appendToken(sb, latex);
        }
        if (preview) {
            // The red bar goes at the end of the cursor's cell because input always appends there;
            // for example, a new fraction previews as "\frac{\textcolor{red}{|}}{\square}".
            if (group == current) {
                appendToken(sb, "\\textcolor{red}{|}");
            } else if (group.items.isEmpty() && group != root) {
                appendToken(sb, "\\square");
            }
        }
        return sb.toString();
    }

    private String renderStruct(Struct struct, boolean preview) {
        switch (struct.kind) {
            case STRUCT_FRAC:
                // Outside preview mode an empty cell renders as nothing, e.g. "\frac{}{2}".
                return "\\frac{" + render(struct.slots[0], preview) + "}{" + render(struct.slots[1], preview) + "}";
            case STRUCT_SQRT:
                return "\\sqrt{" + render(struct.slots[0], preview) + "}";
            case STRUCT_ROOT:
                // Cell 0 is the index and cell 1 the radicand; an index of 3 and a radicand of 8
                // give "\sqrt[3]{8}".
                return "\\sqrt[" + render(struct.slots[0], preview) + "]{" + render(struct.slots[1], preview) + "}";
            case STRUCT_SUP:
                // The superscript and subscript forms carry no base of their own and attach to
                // whatever token precedes them in the output.
                return "^{" + render(struct.slots[0], preview) + "}";
            case STRUCT_SUB:
                return "_{" + render(struct.slots[0], preview) + "}";
            default:
                // Only reached for a kind not listed here; KEYS uses just the five kinds above.
                return "";
        }
    }

    /**
     * 命令名（如 \pi）后面紧跟字母时加一个空格，否则会连成另一个命令
     */
    private static void appendToken(StringBuilder sb, String latex) {
        // Empty tokens add nothing, so an empty cell leaves its braces empty.
        if (TextUtils.isEmpty(latex)) {
            return;
        }
        // For example, "\pi" followed by "x" becomes "\pi x", because "\pix" would read as a
        // different command; a token starting with a digit or "\" is appended directly.
        if (sb.length() > 0 && Character.isLetter(latex.charAt(0)) && endsWithCommand(sb)) {
            sb.append(' ');
        }
        sb.append(latex);
    }

    private static boolean endsWithCommand(CharSequence s) {
        // Walks back over trailing letters; the result is true only if at least one letter was
        // found and a backslash comes right before them, e.g. "2\pi" gives true while "2x" and
        // "\%" give false.
        int i = s.length() - 1;
        while (i >= 0 && Character.isLetter(s.charAt(i))) {
            i--;
        }
        return i >= 0 && i < s.length() - 1 && s.charAt(i) == '\\';
    }

    private static String stripDelimiter(String text) {
        // Removes at most one leading and one trailing "$$", e.g. " $$x+1$$ " becomes "x+1"; text
        // without delimiters is only trimmed.
        String latex = text.trim();
        if (latex.startsWith(DELIMITER)) {
            latex = latex.substring(DELIMITER.length());
        }
        if (latex.endsWith(DELIMITER)) {
            latex = latex.substring(0, latex.length() - DELIMITER.length());
        }
        return latex.trim();
    }

    private static int dp(Context context, float value) {
        // The cast truncates the pixel value toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private static Key input(String label) {
        // The label doubles as the LaTeX that is typed.
        return new Key(label, ACTION_INPUT, label);
    }

    private static Key input(String label, String latex) {
        return new Key(label, ACTION_INPUT, latex);
    }

    private static Key struct(String label, String kind) {
        return new Key(label, ACTION_STRUCT, kind);
    }

    private static Key control(String label, int action) {
        // Control keys carry a null value, which their actions never read.
        return new Key(label, action, null);
    }

    /**
     * 一个按键：显示的文字、动作，以及输入的 LaTeX 或结构名
     */
    private static class Key {
        final String label;
        final int action;
        /**
         * LaTeX text for input keys, the structure kind for structure keys, null for control keys.
         */
        final String value;

        Key(String label, int action, String value) {
            this.label = label;
            this.action = action;
            this.value = value;
        }
    }

    /**
     * 公式中的一个格子：依次排列的 LaTeX 片段（String）和结构（Struct）
     */
    private static class Group {
        /**
         * Kept in display order; input and structures are always appended at the end.
         */
        final List<Object> items = new ArrayList<>();
        /** 所属的结构，整个公式为 null */
        final Struct parent;

        Group(Struct parent) {
            this.parent = parent;
        }
    }

    /**
     * 分数、根号、上下标等带格子的结构
     */
    private static class Struct {
        final String kind;
        /**
         * The order is fixed: numerator then denominator, or index then radicand.
         */
        final Group[] slots;
        /** 结构所在的格子 */
        final Group owner;

        Struct(String kind, Group owner) {
            this.kind = kind;
            this.owner = owner;
            // FRAC and ROOT get two cells; SQRT, SUP and SUB get one.
            int count = STRUCT_FRAC.equals(kind) || STRUCT_ROOT.equals(kind) ? 2 : 1;
            slots = new Group[count];
            for (int i = 0; i < count; i++) {
                // Each cell points back to this structure, which is how moveNext and delete find
                // its neighbouring cells.
                slots[i] = new Group(this);
            }
        }

        int indexOf(Group group) {
            for (int i = 0; i < slots.length; i++) {
                // Compares by identity, because two cells with equal content are still different
                // cells.
                if (slots[i] == group) {
                    return i;
                }
            }
            // Returned for a group that is not one of this structure's cells.
            return -1;
        }
    }
}
