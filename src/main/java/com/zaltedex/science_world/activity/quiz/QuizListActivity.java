/*
 * Counts the rows in content to get the number of five-question quizzes, reads each quiz's saved
 * score from quizscore, and shows one text row per quiz. A tap starts the first question of that
 * quiz, and each creation also schedules the reminder alarm.
 */
package com.zaltedex.science_world.activity.quiz;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaltedex.science_world.R;
import com.zaltedex.science_world.activity.DatabaseConfig;
import com.zaltedex.science_world.database.DatabaseHelper;
import com.zaltedex.science_world.receiver.AlarmReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: one row per quiz, newest first, so that a row's position is the lessonid that
 * QuizQuestionActivity reads (position 0 is the last quiz). Each row shows the saved score.
 */
public class QuizListActivity extends AppCompatActivity {
    private static final int questionsPerQuiz = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_list);

        SQLiteDatabase database = new DatabaseHelper(this, DatabaseConfig.getDatabaseName()).getDatabase();
        Cursor countCursor = database.rawQuery("SELECT COUNT(_id) FROM content", null);
        countCursor.moveToFirst();
        // Integer division drops a partial quiz: 12 content rows give 2 quizzes.
        int quizCount = countCursor.getInt(0) / questionsPerQuiz;
        countCursor.close();

        List<String> rows = new ArrayList<>();
        for (int lessonId = 0; lessonId < quizCount; lessonId++) {
            // The quiz number is quizCount minus the position: with 2 quizzes, lessonId 0 is quiz
            // 2 and lessonId 1 is quiz 1.
            String quizNumber = String.valueOf(quizCount - lessonId);
            Cursor scoreCursor = database.rawQuery("SELECT score FROM quizscore WHERE _id = ?", new String[]{quizNumber});
            // A quiz with no saved row shows a score of 0.
            int score = scoreCursor.moveToFirst() ? scoreCursor.getInt(0) : 0;
            scoreCursor.close();
            rows.add(getString(R.string.app_quiz) + ": " + quizNumber + "   " + score + "/" + questionsPerQuiz);
        }
        database.close();

        ListView list = (ListView) findViewById(R.id.quiz_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // The place extra scrolls back to a given row; without it the list opens at the top.
        list.setSelection(getIntent().getIntExtra("place", 0));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(QuizListActivity.this, QuizQuestionActivity.class);
                intent.putExtra("lessonid", position);
                // Zero opens the quiz at its first question.
                intent.putExtra("qunumber", 0);
                startActivity(intent);
            }
        });

        // Runs on each creation of the list, not only the first.
        new AlarmReceiver().scheduleAlarm(this);
    }
}
