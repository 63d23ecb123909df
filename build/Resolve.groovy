// Run by gmavenplus in `initialize`: puts the Android libraries of build/android-deps.txt on the
// class paths (Maven itself puts no AAR there), links the resources with Debian's aapt and writes
// the R classes and Robolectric's test_config.properties.
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact as AetherArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.collection.DependencyCollectionContext
import org.eclipse.aether.collection.DependencyManagement
import org.eclipse.aether.collection.DependencyManager
import org.eclipse.aether.graph.Dependency
import org.eclipse.aether.resolution.ArtifactRequest
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.artifact.versioning.ComparableVersion
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def system = session.container.lookup(RepositorySystem)
def repoSession = new DefaultRepositorySystemSession(session.repositorySession)
repoSession.setDependencyGraphTransformer(null)
// The registry serves no version lists for many libraries: a range is taken at its lower bound
// (the highest version asked for still wins below).
repoSession.setDependencyManager(new DependencyManager() {
    DependencyManagement manageDependency(Dependency d) {
        def m = d.artifact.version =~ /^[\[(]([^,\])]+)/
        if (!m.find()) return null
        def pinned = new DependencyManagement(); pinned.version = m.group(1); pinned
    }
    DependencyManager deriveChildManager(DependencyCollectionContext context) { this }
})
def repos = project.remoteProjectRepositories

// 1. Collect the whole graph, every version that anybody asks for.
def lines = new File(base, 'build/android-deps.txt').readLines()*.trim().findAll { it && !it.startsWith('#') }
def wanted = lines.findAll { !it.startsWith('-') }
def leftOut = lines.findAll { it.startsWith('-') }.collect { it.substring(1) } as Set   // -group:artifact: a module whose classes a newer one holds
def request = new CollectRequest()
wanted.each { request.addDependency(new Dependency(new AetherArtifact(it), 'compile')) }
request.setRepositories(repos)
def root = system.collectDependencies(repoSession, request).root

def chosen = [:]      // group:artifact -> node with the highest version
def askedBy = [:]
def seen = Collections.newSetFromMap(new IdentityHashMap())
def walk
walk = { node, parent ->
    if (!seen.add(node)) return
    def a = node.artifact
    def key = a == null ? null : "${a.groupId}:${a.artifactId}".toString()
    if (a != null && node.dependency?.scope in ['compile', 'runtime', ''] && !(key in leftOut)) {
        def old = chosen[key]
        if (old == null || new ComparableVersion(a.version) > new ComparableVersion(old.artifact.version)) chosen[key] = node
        askedBy.computeIfAbsent("$key:${a.version}".toString()) { new TreeSet() } << (parent ?: 'build/android-deps.txt')
    }
    node.children.each { walk(it, a == null ? null : "${a.groupId}:${a.artifactId}:${a.version}".toString()) }
}
walk(root, null)

// 2. Resolve each: an .aar where the POM says so, else a .jar, else an .aar (POMs that name no type).
def packaging = { a ->
    def pom = system.resolveArtifact(repoSession, new ArtifactRequest(new AetherArtifact(a.groupId, a.artifactId, 'pom', a.version), repos, null)).artifact.file
    def m = pom.text =~ /<packaging>\s*([^<\s]+)\s*<\/packaging>/
    m.find() ? m.group(1) : 'jar'
}
def files = [:]
def missing = []
chosen.values().each { node ->
    def a = node.artifact
    def kind
    try { kind = packaging(a) } catch (org.eclipse.aether.resolution.ArtifactResolutionException e) { missing << a; return }
    if (kind == 'pom') return
    for (ext in (kind == 'aar' ? ['aar'] : ['jar', 'aar'])) {
        try {
            files[node] = system.resolveArtifact(repoSession, new ArtifactRequest(new AetherArtifact(a.groupId, a.artifactId, a.classifier, ext, a.version), repos, null)).artifact.file
            break
        } catch (org.eclipse.aether.resolution.ArtifactResolutionException e) {
            if (ext == 'aar') throw e
        }
    }
}
target.mkdirs()
if (missing) log.warn("Not served (raise the version in build/android-deps.txt): ${missing.join(', ')}")
new File(target, 'resolved.txt').text = missing.collect { "MISSING $it\n" }.join('') + chosen.collect { k, n -> "$k:${n.artifact.version}  <- ${askedBy.findAll { it.key.startsWith(k + ':') }.collect { it.key - (k + ':') + ' by ' + it.value.join(', ') }.join('; ')}" }.sort().join('\n') + '\n'

// 3. Unpack each AAR: its jars go on the class paths, its res/, R.txt and manifest to aapt.
def jars = []
def libraries = []   // [dir, package]
files.each { node, file ->
    if (!file.name.endsWith('.aar')) { jars << file; return }
    def a = node.artifact
    def dir = new File(target, "aars/${a.groupId}-${a.artifactId}-${a.version}")
    def done = new File(dir, '.unpacked')
    if (!done.exists()) {
        dir.deleteDir(); dir.mkdirs()
        new ZipFile(file).withCloseable { zip ->
            zip.entries().each { e ->
                if (e.directory) return
                if (e.name == 'classes.jar' || e.name ==~ /libs\/[^\/]+\.jar/ || e.name.startsWith('res/') || e.name in ['R.txt', 'AndroidManifest.xml']) {
                    def out = new File(dir, e.name); out.parentFile.mkdirs()
                    out.withOutputStream { os -> zip.getInputStream(e).withCloseable { os << it } }
                }
            }
        }
        done.text = ''
    }
    if (new File(dir, 'classes.jar').exists()) jars << new File(dir, 'classes.jar')
    new File(dir, 'libs').listFiles()?.each { jars << it }
    def manifest = new File(dir, 'AndroidManifest.xml')
    def pkg = manifest.exists() ? (manifest.text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null } : null
    libraries << [dir, pkg]
}

// 4. Hand the jars to kotlinc, javac and Surefire.
def handler = new DefaultArtifactHandler('jar'); handler.addedToClasspath = true
def artifacts = new LinkedHashSet(project.artifacts.findAll { it.type != 'aar' && !(it.groupId + ':' + it.artifactId in chosen.keySet()) })
// AARs that the POM's own dependencies bring (androidx.test:monitor for Robolectric): their classes.jar, in their scope.
project.artifacts.findAll { it.type == 'aar' }.each { aar ->
    def jar = new File(target, "aars/${aar.groupId}-${aar.artifactId}-${aar.version}/classes.jar")
    if (!jar.exists()) {
        jar.parentFile.mkdirs()
        new ZipFile(aar.file).withCloseable { zip -> jar.withOutputStream { os -> zip.getInputStream(zip.getEntry('classes.jar')).withCloseable { os << it } } }
    }
    def art = new DefaultArtifact(aar.groupId, aar.artifactId, aar.version, aar.scope, 'jar', null, handler)
    art.file = jar
    artifacts << art
}
jars.eachWithIndex { jar, i ->
    def art = new DefaultArtifact('android.libs', jar.parentFile.name + '-' + jar.name.replace('.jar', '') + "-$i", '1', 'compile', 'jar', null, handler)
    art.file = jar
    artifacts << art
}
project.setResolvedArtifacts(artifacts)

// 5. Link the resources. aapt (API 29) can't read the libraries' res/ as they come: copy them with rewrites.
def aapt = '/usr/bin/aapt'
def framework = '/usr/share/android-framework-res/framework-res.apk'
def resDirs = []
def macros = [:]
libraries.each { dir, pkg ->
    new File(dir, 'res/values/values.xml').with { if (it.exists()) it.getText('UTF-8').findAll(/<macro name="([^"]+)">([^<]*)<\/macro>/) { all, n, v -> macros[n] = v.trim() } }
}
libraries.each { dir, pkg ->
    def res = new File(dir, 'res')
    if (!res.exists()) return
    def out = new File(target, "aar-res/${dir.name}")
    def stamp = new File(out.parentFile, out.name + '.done')
    resDirs << out
    if (stamp.exists()) return
    out.deleteDir()
    res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def folder = f.parentFile.name
        def api = (folder =~ /-v(\d+)$/).with { it.find() ? it.group(1) as int : 0 }
        if (api >= 30) return
        def copy = new File(out, folder + '/' + f.name); copy.parentFile.mkdirs()
        if (!f.name.endsWith('.xml')) { copy.bytes = f.bytes; return }
        def text = f.getText('UTF-8')
        text = text.replaceAll(/\s+android:lStar="[^"]*"/, '')
        text = text.replaceAll(/<item[^>]*name="android:lStar"[^>]*>[^<]*<\/item>/, '')
        text = text.replaceAll(/<attr name="android:lStar"[^>]*\/>/, '')
        text = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
        text = text.replaceAll(/<id name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
        text = text.replaceAll(/<attr\b[^>]*name="android:[^"]+"[^>]*>/) { it.replaceAll(/\s+format="[^"]*"/, '') }
        text = text.replaceAll(/\s*<macro name="[^"]+">[^<]*<\/macro>/, '')
        text = text.replaceAll(/@macro\/([\w.]+)/) { all, n -> macros[n] }
        text = text.replaceAll(/<dimen name="([^"]+)">(-?[0-9.]+%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
        if (folder.startsWith('layout')) text = text.replaceAll(/"@id\//, '"@+id/')
        copy.setText(text, 'UTF-8')
    }
    stamp.text = ''
}
def gen = new File(target, 'generated-sources/r'); gen.deleteDir(); gen.mkdirs()
def symbols = new File(target, 'r-symbols'); symbols.mkdirs()
def apk = new File(target, 'resources.ap_')
def assets = new File(base, 'src/main/assets'); if (!assets.exists()) { assets = new File(target, 'assets'); assets.mkdirs() }
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path, '-I', framework,
           '-S', new File(base, 'src/main/res').path] + resDirs.collectMany { ['-S', it.path] } +
          ['-A', assets.path, '-J', gen.path, '-F', apk.path, '--output-text-symbols', symbols.path,
           '--extra-packages', 'ru.dalmenix.search:ru.dalmenix.search2']
def proc = cmd.execute()
def err = new StringBuffer(); proc.consumeProcessOutput(System.out, err)
if (proc.waitFor() != 0) throw new IllegalStateException('aapt failed:\n' + err)

// 6. The R classes: the code's own, and each library's from its R.txt.
def merged = [:]
new File(symbols, 'R.txt').eachLine { line ->
    def m = line =~ /^(\S+) (\S+) (\S+) (.*)$/
    if (m.matches()) merged["${m.group(2)} ${m.group(3)}".toString()] = [m.group(1), m.group(4)]
}
libraries.findAll { dir, pkg -> pkg && new File(dir, 'R.txt').exists() }.groupBy { it[1] }.each { pkg, libs ->
    def byType = new TreeMap()
    libs.each { dir, p ->
        new File(dir, 'R.txt').eachLine { line ->
            def m = line =~ /^(\S+) (\S+) (\S+) /
            if (!m.find()) return
            def hit = merged["${m.group(2)} ${m.group(3)}".toString()]
            // An android: attribute that the framework here lacks (lStar) was stripped from the
            // libraries' resources: its index reads the library's own attribute of that name, as
            // a library does where the framework's is not set.
            if (!hit && m.group(2) == 'styleable' && m.group(3).contains('_android_')) {
                hit = merged["styleable ${m.group(3).replace('_android_', '_')}".toString()]
            }
            if (hit) byType.computeIfAbsent(m.group(2)) { new TreeMap() }[m.group(3)] = hit
        }
    }
    def sb = new StringBuilder("package $pkg;\n\npublic final class R {\n")
    byType.each { type, entries ->
        sb << "  public static final class $type {\n"
        entries.each { name, hit -> sb << "    public static ${hit[0] == 'int' ? 'final ' : ''}${hit[0]} $name = ${hit[0] == 'int' ? hit[1] : 'new int[]' + hit[1]};\n" }
        sb << '  }\n'
    }
    sb << '}\n'
    def out = new File(gen, pkg.replace('.', '/') + '/R.java')
    if (!out.exists()) { out.parentFile.mkdirs(); out.text = sb.toString() }
}

// 7. Robolectric loads the app's resources and manifest through this file.
def config = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_resource_apk=${apk.absolutePath}
android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').absolutePath}
android_merged_assets=${assets.absolutePath}
android_custom_package=mint.dating
"""
