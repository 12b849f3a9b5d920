package com.elrerel.view

/** Space between a lesson's exercises: SpacingItemDecoration2's rule. */
class ExerciseSpacingDecoration(space: Int) : SpacingItemDecoration2(space)
