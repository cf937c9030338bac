package com.dallafen.drmtx.util;

import static org.junit.Assert.assertEquals;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The date rules of the pregnancy profile: the week from the due date, and the last period read from the dialog's label. */
@RunWith(RobolectricTestRunner.class)
public class PregnancyDatesTest {

    /** 40 less the whole weeks still to the due date: part weeks drop, a passed date counts on, no date gives 0. */
    @Test
    public void weekCountsBackFromTheDueDate() {
        assertEquals(30, TimeUtil.calculationPeriod(LocalDate.now().plusDays(73).toString()));
        assertEquals(42, TimeUtil.calculationPeriod(LocalDate.now().minusDays(17).toString()));
        assertEquals(0, TimeUtil.calculationPeriod("请选择"));
    }

    /** The picked date 2024年3月5日 is sent as 2024-03-05; the prompt comes back as it is, which the dialog takes for "no date". */
    @Test
    public void pickedDateLabelReadsAsIsoDate() {
        assertEquals("2024-03-05", TimeUtil.string2Date("2024年3月5日"));
        assertEquals("请选择末次月经", TimeUtil.string2Date("请选择末次月经"));
    }
}
