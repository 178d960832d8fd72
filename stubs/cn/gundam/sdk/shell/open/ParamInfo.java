package cn.gundam.sdk.shell.open;

/**
 * Stand-in for the game SDK: the game's parameters.
 */
public class ParamInfo {

    private int mGameId;
    private UCOrientation mOrientation;

    public int getGameId() {
        return mGameId;
    }

    public void setGameId(int gameId) {
        mGameId = gameId;
    }

    public void setOrientation(UCOrientation orientation) {
        mOrientation = orientation;
    }
}
