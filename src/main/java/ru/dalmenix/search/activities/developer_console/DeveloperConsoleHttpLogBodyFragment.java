/*
 * Shows a raw HTTP body as text in a scrollable view and indents it when it looks like JSON. The
 * bytes travel in the arguments bundle built by create, are read in onCreate, and are written into
 * the TextView built in createView once onViewCreated runs. The view must therefore exist before
 * the text is set.
 */
package ru.dalmenix.search.activities.developer_console;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Arrays;

import ru.dalmenix.search.activities.CoreFragment;

public class DeveloperConsoleHttpLogBodyFragment extends CoreFragment {
	private static final String BODY_ARG = "BODY_ARG";
	/**
	 * The empty default means a fragment created without the argument shows "The body is empty."
	 * instead of failing.
	 */
	private byte[] body = new byte[0];

	private TextView jsonView;

	public static DeveloperConsoleHttpLogBodyFragment create(byte[] body) {
		Bundle arguments = new Bundle();
		arguments.putByteArray(BODY_ARG, body);
		DeveloperConsoleHttpLogBodyFragment fragment = new DeveloperConsoleHttpLogBodyFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if ((getArguments() != null) && getArguments().containsKey(BODY_ARG)) {
			body = getArguments().getByteArray(BODY_ARG);
		}
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ScrollView scrollView = new ScrollView(getContext());

		jsonView = new TextView(getContext());
		scrollView.addView(jsonView);

		return scrollView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		jsonView.setText(formatJson(body));
	}

	private String formatJson(byte[] body) {
		// The limit is 102400 bytes. Larger bodies are not decoded or shown at all.
		final int maxBodySize = 100 * 1024; // 100Kb

		if (body.length == 0) {
			return "The body is empty.";
		}

		if (body.length > maxBodySize) {
			return "The body is too big.";
		}

		// The bytes are decoded with the platform default charset. Trimming keeps leading
		// whitespace from hiding the first bracket.
		String jsonStr = new String(body).trim();
		// Text that does not start with a brace or bracket is returned trimmed but otherwise
		// unchanged. A body of only whitespace trims to an empty string, skips this branch, passes
		// through the loop zero times and returns "".
		if ((jsonStr.length() > 0) && ((jsonStr.charAt(0) != '{') && (jsonStr.charAt(0) != '['))) {
			return jsonStr;
		}

		// Each opening bracket ends the line and indents the next one four spaces deeper; a
		// closing bracket goes on its own line one level shallower. Example: {"a":[1,2]} becomes
		// "{", "    "a":[", "        1,", "        2", "    ]", "}". Brackets and commas inside
		// strings are copied as is.
		StringBuilder formattedJsonStr = new StringBuilder();
		// This is the nesting depth. It goes up by one after each opening bracket outside a string
		// and down by one before each closing one, and identStr turns it into spaces.
		int identLevel = 0;
		// This flag flips on every double quote, so it is true from one quote to the next.
		// Brackets and commas seen while it is true take the plain append path.
		boolean quote = false;
		for (int i = 0; i < jsonStr.length(); i++) {
			char ch = jsonStr.charAt(i);
			// Line breaks in the input are dropped so only the formatter's own breaks appear.
			// Spaces and tabs are kept.
			if (ch == '\n' || ch == '\r') {
				continue;
			}

			if ((ch == '[') && !quote) {
				formattedJsonStr.append(ch);
				formattedJsonStr.append('\n');
				identLevel++;
				formattedJsonStr.append(identStr(identLevel));
			} else if ((ch == ']') && !quote) {
				// A closing bracket also ends its own line. So a comma after it starts the next
				// line: {"a":[1],"b":2} yields the lines "    ]" and "    ," followed by "
				// "b":2".
				formattedJsonStr.append('\n');
				identLevel--;
				formattedJsonStr.append(identStr(identLevel));
				formattedJsonStr.append(ch);
				formattedJsonStr.append('\n');
				formattedJsonStr.append(identStr(identLevel));
			} else if ((ch == '{') && !quote) {
				formattedJsonStr.append(ch);
				formattedJsonStr.append('\n');
				identLevel++;
				formattedJsonStr.append(identStr(identLevel));
			} else if ((ch == '}') && !quote) {
				formattedJsonStr.append('\n');
				identLevel--;
				formattedJsonStr.append(identStr(identLevel));
				formattedJsonStr.append(ch);
				formattedJsonStr.append('\n');
				formattedJsonStr.append(identStr(identLevel));
			} else if (ch == '\"') {
				formattedJsonStr.append(ch);
				quote = !quote;
			} else if ((ch == ',') && !quote) {
				formattedJsonStr.append(ch);
				formattedJsonStr.append('\n');
				formattedJsonStr.append(identStr(identLevel));
			} else {
				formattedJsonStr.append(ch);
			}
		}

		return formattedJsonStr.toString();
	}

	/**
	 * Returns four spaces per level, for example 8 spaces for level 2 and an empty string for
	 * level 0.
	 */
	private String identStr(int identLevel) {
		char[] charArray = new char[identLevel * 4];
		Arrays.fill(charArray, ' ');
		return new String(charArray);
	}
}
