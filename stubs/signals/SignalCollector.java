package signals;

/** Stand-in for Unity Ads' SCAR signal collector (ScarAdHandler holds one; none of its members is called). */
public interface SignalCollector {
}
