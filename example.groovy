/*
 * Replays the journal in the directory named by the first argument, runs post, update, delete and
 * writeback commands on the entries, then prints each entry with its writebacks.
 */
import com.ixlelio.nihohi.*
import org.prevayler.Prevayler

def prevayler = new Prevayler(new EntrySystem(), args[0])
def entries = prevayler.system().entries

[new PostEntry(category: 'diary', text: 'First', date: new Date()),
 new PostEntry(category: 'diary', text: 'Second', date: new Date())].each { prevayler.executeCommand(it) }
prevayler.executeCommand(new UpdateEntry(id: entries[-2].id, category: 'notes', text: 'First, updated'))
prevayler.executeCommand(new DeleteEntry(id: entries[-1].id))
// entries is the system's own list, so -1 here names the last entry left after the delete.
prevayler.executeCommand(new PostWriteback(id: entries[-1].id, name: 'reader', body: 'Nice'))

entries.each { println "#$it.id [$it.category] $it.text ($it.date) ${it.writebacks.collect { "$it.name: $it.body" }}" }
