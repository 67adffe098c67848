package eventengine.modules

import eventengine.evaluation.LanguageEvaluationData
import eventengine.evaluation.TargetingEvaluationData
import eventengine.evaluation.TimeSpentEvaluationData
import eventengine.model.Comparison
import eventengine.model.Rule
import eventengine.model.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Targeting rules of the event engine (app 28): a rule fires only when its comparison holds. */
class EventEngineModulesTest {
    private val now = 1_000_000L

    private fun spent(seconds: Long) = TimeSpentEvaluationData(now - seconds * 1000) { now }

    @Test
    fun timeSpentFiresOnlyWhenItsComparisonHolds() = runBlocking {
        val moreThanFive = TimeSpentModule(5, Comparison.GREATER_THAN, Rule.OR, 1, TimeUnit.SECONDS)
        assertTrue(moreThanFive.evaluate(spent(10)).result)
        assertFalse(moreThanFive.evaluate(spent(2)).result)
        assertEquals(Rule.OR, moreThanFive.evaluate(spent(10)).rule)
        // DEFAULT means lower-than and the AND rule.
        val byDefault = TimeSpentModule(5, Comparison.DEFAULT, Rule.DEFAULT, 1, TimeUnit.SECONDS)
        assertTrue(byDefault.evaluate(spent(2)).result)
        assertFalse(byDefault.evaluate(spent(10)).result)
        assertEquals(Rule.AND, byDefault.evaluate(spent(2)).rule)
        // Data of another kind never matches.
        assertFalse(moreThanFive.evaluate(TargetingEvaluationData()).result)
    }

    @Test
    fun targetingFollowsTheDiceOrAnEarlierOutcome() = runBlocking {
        val tenPercent = TargetingModule(10, Comparison.DEFAULT, Rule.DEFAULT, 3, dicePercentage = 7)
        assertTrue(tenPercent.evaluate(TargetingEvaluationData()).result)
        tenPercent.dicePercentage = 42
        assertFalse(tenPercent.evaluate(TargetingEvaluationData()).result)
        assertTrue(tenPercent.evaluate(TargetingEvaluationData(mapOf(3 to true))).result)
    }

    // A language rule follows its comparison; a time-spent rule of exactly its value is equal, not greater.
    @Test
    fun equalAndNotEqualRulesHold() = runBlocking {
        val notDutch = UserLanguageModule("nl", Comparison.NOT_EQUAL, Rule.DEFAULT, 2)
        assertTrue(notDutch.evaluate(LanguageEvaluationData("en")).result)
        assertFalse(notDutch.evaluate(LanguageEvaluationData("nl")).result)
        assertTrue(TimeSpentModule(5, Comparison.EQUAL, Rule.DEFAULT, 1, TimeUnit.SECONDS).evaluate(spent(5)).result)
        assertFalse(TimeSpentModule(5, Comparison.GREATER_THAN, Rule.DEFAULT, 1, TimeUnit.SECONDS).evaluate(spent(5)).result)
    }
}
