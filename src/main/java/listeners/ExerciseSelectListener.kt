package listeners

/** The library tab as its lesson and exercise lists see it: which lesson is open, and a lesson or an exercise picked. */
interface ExerciseSelectListener {
    /**
     * The lesson the lists mark as open, matched against the lessonId given to selectLesson.
     */
    fun getSelectedLessonId(): Int
    fun selectLesson(lessonId: Int)
    fun selectExercise(index: Int)
}
