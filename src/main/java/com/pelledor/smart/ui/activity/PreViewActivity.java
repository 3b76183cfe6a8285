/*
 * Small form that opens one piece of content by type and id. A radio group chooses the content
 * type and an edit text holds the id. The go button checks that the id is five characters long,
 * then starts DisplayActivity with the type, the parsed id and an is_from_preview flag set to
 * true. The back arrow and page title both close the screen.
 */
package com.pelledor.smart.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.pelledor.smart.R;
import com.pelledor.smart.TenGe;
import com.pelledor.smart.base.BaseActivity;
import com.pelledor.utils.ToastUtil;

public class PreViewActivity extends BaseActivity {

    private EditText idtext;

    private Button gobutton;

    private RadioGroup typeRadio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_preview);
        initView();
    }

    @Override
    public void onResume() {
        initData();
        super.onResume();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(backListener);
        findViewById(R.id.tv_title).setOnClickListener(backListener);
        typeRadio = (RadioGroup) findViewById(R.id.typeradio);
        idtext = (EditText) findViewById(R.id.idtext);

        gobutton = (Button) findViewById(R.id.gobutton);
        gobutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Radio choices map to content types. When nothing is checked, the type is critic.
                int type;
                switch (typeRadio.getCheckedRadioButtonId()) {
                    case R.id.critic:
                        type = TenGe.TYPE_FILM_CRITIC;
                        break;

                    case R.id.novel:
                        type = TenGe.TYPE_NOVEL;
                        break;
                    case R.id.diagram:
                        type = TenGe.TYPE_BEAUTY_DIAGRAM;
                        break;
                    default:
                        type = TenGe.TYPE_FILM_CRITIC;
                        break;
                }

                String idString = idtext.getText().toString();
                // Only the length is checked, and it must be exactly five. "12345" passes and is
                // sent as 12345, while "00042" is sent as 42.
                if (TextUtils.isEmpty(idString) || idtext.length() != 5) {
                    ToastUtil.showToast("id必须是五位数字，别瞎填，瞎填剁手！");
                    return;
                }
                // The extras carry the type code, the parsed id and is_from_preview set to true.
                Intent intent = new Intent(PreViewActivity.this, DisplayActivity.class);
                intent.putExtra("content_type", type);
                intent.putExtra("content_id", Integer.valueOf(idString));
                intent.putExtra("is_from_preview", true);
                PreViewActivity.this.startActivity(intent);

            }
        });
    }

    private void initData() {

    }

    /**
     * Shared by the back arrow and title; it finishes this activity.
     */
    private View.OnClickListener backListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            PreViewActivity.this.finish();

        }
    };
}
