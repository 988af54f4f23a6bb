package org.quadaro;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SolveTest {

	@Test
	void solveMeansSample() throws Exception {
		Document doc = QuadaroHome.open("means.xml");
		QuadaroHome.solve();
		System.err.println(QuadaroHome.consoleText());
		for (String d : new String[] {"genome","region","orf","terminator","strongterm","copies","files","tokens","never","intergenic","orfspan","termset","interm","meets","overlaps","done"})
			System.err.println(d + " " + QuadaroHome.count(doc, d));
	}
}
