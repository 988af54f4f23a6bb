/*
 * Builds Swing views on a bare blackboard or agenda and checks which child views they hold after
 * update events, by searching their component trees with QuadaroHome.find. The first test drives
 * BlackboardView through a one-domain blackboard, a deletion event and a later addDomain. The
 * second fills an AgendaView with twenty activation records.
 */
package org.quadaro.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Hashtable;

import org.briverix.domains.TimeLine;
import org.briverix.model.Context;
import org.briverix.model.Domain;
import org.briverix.model.Event;
import org.briverix.model.KSAR;
import org.briverix.shell.BBX_Agenda;
import org.briverix.shell.BBX_Blackboard;
import org.briverix.test.SimpleKS;
import org.junit.jupiter.api.Test;
import org.quadaro.QuadaroHome;

/** The Blackboard frame's domain views and the Agenda list of a document tab. */
class BlackboardViewTest {

	@Test
	void domainViewsFollowTheDomainsOfTheBlackboard() {
		Hashtable domains = new Hashtable();
		domains.put("genes", org.briverix.domains.List.class);
		BBX_Blackboard bb = new BBX_Blackboard(domains);
		BlackboardView view = new BlackboardView();
		view.setBlackboard(bb);
		// setBlackboard builds one generic view for the single List domain.
		assertEquals(1, QuadaroHome.find(view, GenericDomainView.class).size());

		// An object.del event from the blackboard, carrying the domain, removes its view; the
		// GenericViews container still holds one component.
		view.update(bb, new Event("object.del", "blackboard", bb.inspectDomain("genes")));
		assertEquals(0, QuadaroHome.find(view, GenericDomainView.class).size());
		assertEquals(1, QuadaroHome.find(view, GenericViews.class).get(0).getComponentCount());

		// An anonymous TimeLine subclass added later is shown in a TimeLineView.
		Domain framed = new TimeLine("cds", true) {};
		framed.setBlackboard(bb);
		view.addDomain(framed);
		assertEquals(1, QuadaroHome.find(view, TimeLineView.class).size());
	}

	@Test
	void theAgendaListScrollsWhenItsRowsDoNotFit() {
		AgendaView view = new AgendaView(new BBX_Agenda());
		// Twenty records, each of a new SimpleKS with an empty context, posted as object.add
		// events with a null observable.
		for (int i = 0; i < 20; i++)
			view.update(null, new Event("object.add", "agenda",
					new KSAR(new SimpleKS("ks" + i, new TimeLine("out")), new Context(new Object[0]))));
		// With twenty rows the list's preferred height goes past 100.
		assertTrue(QuadaroHome.find(view, javax.swing.JList.class).get(0).getPreferredSize().height > 100);
	}
}
