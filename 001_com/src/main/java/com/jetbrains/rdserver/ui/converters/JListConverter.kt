package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JList

/** A list becomes the client's grid: a line for each item as its renderer shows it, the selected one selected; a line the client selects is selected in Swing. */
class JListConverter<T> : RdConverter<JList<T>> {
    override fun convert(component: JList<T>, trackOptions: TrackOptions, lifetime: Lifetime): BeControl = BeTreeGrid().apply {
        for (i in 0 until component.model.size) {
            val cell = component.cellRenderer.getListCellRendererComponent(component, component.model.getElementAt(i), i, false, false)
            fakeRoot.children.add(BeTreeGridLine(listOf(cell.toBeModel(TrackOptions(trackOptions.session, false), lifetime))).apply {
                isSelected.set(component.isSelectedIndex(i))
                if (trackOptions.modelChangeTrack) isSelected.change.advise(lifetime) { if (it) component.selectedIndex = i }
            })
        }
    }
}
