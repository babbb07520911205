package pathfinding.algorithms;

import java.util.List;

import pathfinding.graph.GGraph;
import pathfinding.graph.GNode;

/**
 * Base for algorithms that are calculated once and then replayed step by step. step counts from 1
 * (the step after the one shown; Dijkstra and GBFS keep the shown step and reset it to 0) and is
 * shared by setGraphToStep and setGraphToNextStep.
 */
public abstract class GAlgorithm {
    GGraph graph;
    int step;

    /**
     * Durch diese Klasse wird eine allgemeine Implementierung fürr Pathfind-Algorithmen gegeben
     * @param graph zu bearbeitender Graph
     */
    public GAlgorithm(GGraph graph){
        this.graph = graph;
        // Same start value as resetSteps, which each calculate calls first so a replay starts from
        // the beginning.
        this.step = 1;
    }

    /**
     * Geht den ganzen Graphen durch und sucht einen Pfad
     * (Funktion durch Kind-Klasse zu implementieren)
     * @return Schritte, welche notwendig sind und -1 wenn kein pfad gefunden wurde
     */
    public abstract int calculate();

    /**
     * Gehet bis zu einem bestimmten schritt durch und zeichnet graphen dementsprechend
     * (Funktion durch Kind-Klasse zu implementieren)
     * @param step bis zu welchen schritt durchlaufen soll.
     */
    public abstract void setGraphToStep(int step);

    /**
     * Geht zu nächsten Bild und zeichnet Graphen dementsprechend. Nützlich für Animationen
     * (Funktion durch Kind-Klasse zu implementieren)
     * @return Liste der Knoten, welche sich verändert haben
     */
    public abstract List<GNode> setGraphToNextStep();

    /**
     * Bereitet die Gsamte Tabelle bis zu einem Schritt auf und gobt diesen als List of List zurück
     * (Funktion durch Kind-Klasse zu implementieren)
     * @param step Schritt, bis zu dem die Tabelle aufbereitet wird
     * @return List of List (Excel Artig)
     */
    public abstract List<List<String>> getTableFromStep(int step);

    /**
     * Resett den Schritte counter step
     */
    public void resetSteps(){
        this.step = 1;
    }

    /**
     * Gibt den Header als List zurück
     * (Funktion durch Kind-Klasse zu implementieren)
     * @return Header der Tabelle
     */
    public abstract List<String> getTableHeader();

}
