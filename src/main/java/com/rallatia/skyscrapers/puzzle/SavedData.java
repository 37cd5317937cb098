/*
 * Bundles every saved game, each paired with its puzzle id, together with the id of the current
 * theme and a version of 1. load gathers games from the repository and prepares each state for
 * serialization. save works the other way: it applies the stored theme, then prepares each entry
 * and writes it back through the repository.
 */
package com.rallatia.skyscrapers.puzzle;

import android.content.Context;

import app.theme.Theme;
import app.theme.ThemeManager;

public final class SavedData {

    public static final class GameStateWithId {

        private GameState gameState;
        private PuzzleId puzzleId;

        /**
         * Must run on entries read from serialized data before they are used: the state is
         * restored, and the id fills in its spec and index from the short field names.
         */
        void prepare() {
            gameState.restoreAfterDeserialize();
            puzzleId.resolve();
        }

        public GameState getGameState() {
            return gameState;
        }

        public PuzzleId getPuzzleId() {
            return puzzleId;
        }

        public GameStateWithId(GameState gameState, PuzzleId puzzleId) {
            this.gameState = gameState;
            this.puzzleId = puzzleId;
        }
    }

    private static final int VERSION = 1;

    private int version = VERSION;
    private GameStateWithId[] gameStates;
    /**
     * Kept as the theme's id text; getTheme maps it back through ThemeManager.
     */
    private String theme;

    public SavedData(GameStateWithId[] gameStates, Theme theme) {
        this.gameStates = gameStates;
        this.theme = theme.getThemeId();
    }

    public static SavedData load(Context context) {
        GameStateRepository repository = new GameStateRepository(context);
        // Each loaded state goes through prepareForSerialization before being bundled with the current
        // theme.
        final GameStateWithId[] gameStates = repository.getSavedGames();
        for (GameStateWithId gameStateWithId : gameStates) {
            gameStateWithId.getGameState().prepareForSerialization();
        }
        final Theme current = ThemeManager.getCurrent();

        return new SavedData(gameStates, current);
    }

    public Theme getTheme() {
        return ThemeManager.fromId(theme);
    }

    public void save(Context context) {
        // The theme is applied before any game is written.
        ThemeManager.setCurrent(getTheme());
        GameStateRepository repository = new GameStateRepository(context);
        for (GameStateWithId gameStateWithId : gameStates) {
            gameStateWithId.prepare();
            repository.saveGameState(
                    gameStateWithId.getGameState(),
                    gameStateWithId.getPuzzleId());
        }
    }
}
