/*
 * Launches the game and forwards every lifecycle callback, new intent, activity result, permission
 * result and back press to one ChannelAgent. onCreate must run first: it registers the activity
 * with ActivityManager, builds the MainAgent, calls initialize and then the agent's onCreate.
 * Every later callback dereferences agent, so a callback arriving before onCreate would throw
 * NullPointerException. Each callback calls super before handing on to the agent, except back
 * press.
 */
package com.cydera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ysw.android.ActivityManager;
import com.ysw.channel.ChannelAgent;

/** The launcher activity: it creates the channel agent and hands it the lifecycle. */
public class MainActivity extends Activity {

    /**
     * Null until onCreate, then set once and never replaced, so getAgent returns the same agent
     * that the callbacks reach.
     */
    private ChannelAgent agent;

    /** The game reaches the channel through this agent. */
    public ChannelAgent getAgent() {
        return agent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the agent is built: anything that reads ActivityManager during
        // initialize or onCreate, such as ConfigHelper, needs the activity set here first.
        ActivityManager.setActivity(this);
        agent = new MainAgent();
        // initialize runs before the agent's onCreate, so onCreate always sees an initialised
        // agent; MainAgentTest shows the SDK init and the permission request both happening during
        // activity setup.
        agent.initialize();
        agent.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        agent.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        agent.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        agent.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        agent.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        agent.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        agent.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        agent.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        agent.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code and arrays pass through unchanged; MainAgentTest shows that for code 1 a
        // denied first entry ends the process.
        agent.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** The agent asks before exiting, so the activity does not finish itself here. */
    @Override
    public void onBackPressed() {
        agent.onBackPressed();
    }
}
