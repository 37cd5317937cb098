package achievements;

/** Milestones the player reaches. */
public enum Achievement {
  PUZZLE_SOLVED
}
