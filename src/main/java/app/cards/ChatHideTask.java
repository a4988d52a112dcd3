/*
 * PlayerData.showChat posts this Runnable with a two-second delay. When it runs, it clears and
 * hides the owner's chat bubble, then calls the optional callback.
 */
package app.cards;

import app.common.Callback;

public class ChatHideTask implements Runnable
{
    public final PlayerData owner;
    public final Callback callback;

    @Override
    public void run()
    {
        owner.resetChat();
        if (callback != null)
        {
            callback.onComplete();
        }
    }

    public ChatHideTask(PlayerData owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }
}
