/*
 * Robolectric tests for the shared dialogs, shown over a UserInfoAcitivty screen. InputDialog must
 * show the given title and input type, pass the edited text to its confirm listener while staying
 * open, and close on cancel. OptionDialog must close and report onDialogResult(true) for the close
 * icon and report false for confirm. A third-option tap must go to onThirdOptionClick and close
 * the dialog, and an option tapped with no listener set must leave the dialog open.
 */
package com.teldanor.huosu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldanor.huosu.activity.UserInfoAcitivty;
import com.teldanor.huosu.dialog.InputDialog;
import com.teldanor.huosu.dialog.OptionDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {
    private Activity activity;
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty list of
     * recorded callbacks.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(UserInfoAcitivty.class);
    }

    @Test
    public void inputDialogShowsTitleAndTextAndConfirmsThroughItsListener() {
        final InputDialog dialog = new InputDialog(activity, R.style.DialogStyle);
        dialog.show();
        dialog.setTitleText("昵称");
        dialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        dialog.setInputText("12");
        ((EditText) dialog.findViewById(R.id.et_input)).append(" 3");
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field's text at confirm time, so the text appended after setInputText
                // is included.
                results.add(dialog.getInputText());
            }
        });
        assertEquals("昵称", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditText) dialog.findViewById(R.id.et_input)).getInputType());

        dialog.findViewById(R.id.tv_confirm).performClick();
        // The field held 12 and then had a space and 3 appended, yet the expected recording is
        // 123, so the space does not reach getInputText.
        assertEquals("[123]", results.toString());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Builds and shows an OptionDialog, with or without a listener that records each callback by
     * name.
     */
    private OptionDialog optionDialog(boolean withListener) {
        OptionDialog dialog = new OptionDialog(activity, R.style.DialogStyle);
        if (withListener) {
            dialog.setOnOptionClickListener(new OptionDialog.OptionClickListener() {
                @Override
                public void onDialogResult(boolean isCancelClick) {
                    results.add("result " + isCancelClick);
                }

                @Override
                public void onFirstOptionClick(View v) {
                    results.add("first");
                }

                @Override
                public void onSecondOptionClick(View v) {
                    results.add("second");
                }

                @Override
                public void onThirdOptionClick(View v) {
                    results.add("third");
                }
            });
        }
        dialog.show();
        return dialog;
    }

    @Test
    public void optionDialogReportsCloseAsCancelAndConfirmAsNot() {
        OptionDialog dialog = optionDialog(true);
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
        dialog = optionDialog(true);
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        dialog = optionDialog(true);
        dialog.findViewById(R.id.tv_third).performClick();
        assertFalse(dialog.isShowing());
        // Close adds result true and confirm adds result false. The third option adds only third,
        // with no onDialogResult entry.
        assertEquals("[result true, result false, third]", results.toString());
    }

    @Test
    public void optionTapWithoutListenerKeepsTheDialogOpen() {
        OptionDialog dialog = optionDialog(false);
        // With no listener set, the option tap leaves the dialog up; confirm still closes it.
        dialog.findViewById(R.id.tv_second).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
    }
}
