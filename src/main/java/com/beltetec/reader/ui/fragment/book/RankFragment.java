package com.beltetec.reader.ui.fragment.book;

import com.beltetec.reader.newui.fragment.RankingFragment;

/**
 * Ranking tab of MainActivity: the same screen as the launcher's ranking tab.
 */
public class RankFragment extends RankingFragment {
}
