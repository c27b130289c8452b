// Stand-in for the app's sign-in screen (the first commit has none; LinkRouter opens it by the
// action com.raldavia.app.action.LOGIN): a name and a button. The name is signed in against the
// server stand-in (POST signin/api/login, see server.SignInEndpoints), which replies with the user
// and an access token; the user goes to AccountManager.login, and the screen closes with RESULT_OK.
// No password, code or third-party login.
package signin;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdconnector.entity.User;

import account.AccountManager;
import io.reactivex.rxjava3.core.Observable;
import network.ApiClient;
import request.BaseRequest;
import retrofit2.http.Body;
import retrofit2.http.POST;
import toast.ToastUtil;

public class SignInActivity extends AppCompatActivity {

    interface SignInApi {
        @POST("signin/api/login")
        Observable<Result<User>> login(@Body JsonObject body);
    }

    public EditText nameView;
    public Button signInButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        nameView = new EditText(this);
        nameView.setHint("用户名");
        nameView.setSingleLine();
        signInButton = new Button(this);
        signInButton.setText("登录");
        signInButton.setOnClickListener(v -> signIn());
        layout.addView(nameView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(signInButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    private void signIn() {
        JsonObject body = new JsonObject();
        body.addProperty("name", nameView.getText().toString().trim());
        signInButton.setEnabled(false);
        new BaseRequest(this, this) {
            @Override
            public void onResult(Result result) {
                if (result.getCode() != null && result.getCode() == 200 && result.getData() != null) {
                    AccountManager.getInstance(SignInActivity.this).login((User) result.getData());
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.show(result.getMsg());
                }
            }

            @Override
            public void onFinish() {
                signInButton.setEnabled(true);
            }
        }.execute(ApiClient.get(this).retrofit(false, false).create(SignInApi.class).login(body));
    }
}
